package com.renvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * For the tools' tests: a copy of the shipped home (src/main/home) whose database is one of its own
 * on the test server (created by DataManager), and child JVMs that run a tool on it as the README does.
 */
public class ToolHome {
  public final File dir;
  public final String database;
  /** Extra JVM options of the tools run, e.g. -Drenvolin.rmi.registry.port=... */
  public final List<String> options = new ArrayList<String>();

  public ToolHome(String database) throws Exception {
    this.database = database;
    dir = Files.createTempDirectory(database).toFile();
    Path src = Paths.get("src/main/home");
    try (Stream<Path> files = Files.walk(src)) {
      for (Iterator<Path> it = files.iterator(); it.hasNext(); ) {
        // Files.walk lists a directory before its entries, so each target folder exists before its
        // files are copied.
        Path p = it.next(), to = dir.toPath().resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
      }
    }
    File dbconfig = new File(dir, "config/dbconfig.xml");
    String xml = new String(Files.readAllBytes(dbconfig.toPath()), "UTF-8");
    // Only the dbLocalName value is replaced, with any whitespace between key and value kept. The
    // name goes into a replacement string, so it must not contain "$" or "\".
    xml = xml.replaceAll("(<cfg:key>dbLocalName</cfg:key>\\s*<cfg:value>)[^<]*", "$1" + database);
    Files.write(dbconfig.toPath(), xml.getBytes("UTF-8"));
    try (Connection c = jdbc("renvolin")) {
      // Dropped so a database left by an earlier run is not reused.
      c.createStatement().execute("DROP DATABASE IF EXISTS " + database);
    }
  }

  public static Connection jdbc(String database) throws SQLException {
    return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/" + database, "renvolin", "renvolin");
  }

  public Connection jdbc() throws SQLException {
    return jdbc(database);
  }

  /** Starts a tool in the home folder; its output goes to <home>/<class>.txt. */
  public Process start(String main, String... args) throws Exception {
    // The tool runs on the test's own java and class path, with this copy as its home.
    List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Drenvolin.home=" + dir, "-cp", System.getProperty("java.class.path")));
    // Placed before the main class so they are read as JVM options, not tool arguments.
    cmd.addAll(options);
    cmd.add(main);
    cmd.addAll(Arrays.asList(args));
    // Standard error is merged into the output file. Tools with the same simple name write to the
    // same file, and each run overwrites it.
    return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
        .redirectOutput(new File(dir, main.substring(main.lastIndexOf('.') + 1) + ".txt")).start();
  }

  /** Runs a tool to its end, checks its exit code (unless negative) and returns its output. */
  public String run(int exit, String main, String... args) throws Exception {
    Process p = start(main, args);
    // Fails after 180 s.
    assertTrue(main + " hangs", p.waitFor(180, TimeUnit.SECONDS));
    String out = new String(Files.readAllBytes(new File(dir, main.substring(main.lastIndexOf('.') + 1) + ".txt").toPath()), "UTF-8");
    // The output is used as the failure message.
    if (exit >= 0) assertEquals(out, exit, p.exitValue());
    return out;
  }
}

/*
 * Stand-in for the native library AcsSysUtil behind com.renvolin.osmetrics.SysUtil: not served by
 * any registry; only what the class declares. Linux: clocks of this process and thread, /proc.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libAcsSysUtil.so stubs/native/acssysutil.c
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define UNIX_FREQUENCY 1000000000LL   /* nanoseconds; the class allows a constant on Unix */

static jlong clock_ms(clockid_t id) {
    struct timespec ts;
    if (clock_gettime(id, &ts) != 0)
        return -1;
    return (jlong) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* start time (field 22 of /proc/<pid>/stat, clock ticks since boot) as epoch milliseconds */
static jlong creation_ms(const char *statPath) {
    char buf[1024], *p;
    unsigned long long start = 0;
    int field;
    FILE *f = fopen(statPath, "r");
    if (f == NULL)
        return -1;
    if (fgets(buf, sizeof buf, f) == NULL) {
        fclose(f);
        return -1;
    }
    fclose(f);
    p = strrchr(buf, ')');   /* the command name may hold spaces */
    if (p == NULL)
        return -1;
    for (field = 2; field < 22 && p != NULL; field++)
        p = strchr(p + 1, ' ');
    if (p == NULL || sscanf(p + 1, "%llu", &start) != 1)
        return -1;
    return clock_ms(CLOCK_REALTIME) - clock_ms(CLOCK_BOOTTIME) + (jlong) (start * 1000 / sysconf(_SC_CLK_TCK));
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_getClockCount(JNIEnv *env, jclass cls) {
    jlong ms = clock_ms(CLOCK_BOOTTIME);
    return ms < 0 ? 0 : ms;
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_queryPerformanceCounter(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_queryPerformanceFrequency(JNIEnv *env, jclass cls) {
    return UNIX_FREQUENCY;
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_getThreadCPUTime(JNIEnv *env, jclass cls) {
    return clock_ms(CLOCK_THREAD_CPUTIME_ID);
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_getProcessCPUTime(JNIEnv *env, jclass cls) {
    return clock_ms(CLOCK_PROCESS_CPUTIME_ID);
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_getThreadCreationTime(JNIEnv *env, jclass cls) {
    return creation_ms("/proc/thread-self/stat");
}

JNIEXPORT jlong JNICALL Java_com_renvolin_osmetrics_SysUtil_getProcessCreationTime(JNIEnv *env, jclass cls) {
    return creation_ms("/proc/self/stat");
}

JNIEXPORT jdouble JNICALL Java_com_renvolin_osmetrics_SysUtil_getElapsedTime(JNIEnv *env, jclass cls) {
    jlong ms = clock_ms(CLOCK_BOOTTIME);
    return ms < 0 ? 0.0 : (jdouble) ms;
}

JNIEXPORT jint JNICALL Java_com_renvolin_osmetrics_SysUtil_getPid(JNIEnv *env, jclass cls) {
    return (jint) getpid();
}

/*
 * Signs and verifies license descriptors with RSA keys read from files. The signed content comes
 * from getDataString over the descriptor's entries, so creating and checking a license must see
 * the same entries in the same order. createLicense loads a descriptor, signs that content with
 * the private key and stores the BASE64-encoded signature as the key. checkLicenseValid recomputes
 * the content and verifies the stored key with the public key. main exposes both operations on the
 * command line.
 */
package com.renvolin.license;

import com.renvolin.configuration.LicenseSchemaDataHandler;
import com.renvolin.util.Base64;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.EntryType;
import com.renvolin.xmlbinding.xsd.LicenseDescriptor;

import java.io.File;
import java.util.Iterator;

public class LicenseUtil {

    private static final String PROPERTY_PUBKEY_FILE = "ConfigurationManager.AcserePublicKey";

    private static Base64 BASE64 = new Base64();

    /**
     * The publicKey argument is the path of a key file, not key material. The stored signature
     * text is decoded with BASE64 before it is checked against data.
     */
    public static boolean checkSignature(String publicKey, String data, String signedDataBase64) throws LicenseException {
        SignatureChecker checker = new SignatureChecker(publicKey);
        byte[] signedData = BASE64.decode(signedDataBase64);
        return checker.checkSignature(data, signedData);
    }

    public static String createSignedData(String privateKey, String data) throws LicenseException {
        SignatureCreator creator = new SignatureCreator(privateKey);
        byte[] signedData = creator.createSignature(data);
        return BASE64.encode(signedData);
    }

    /**
     * Rewrites the given file in place, replacing its key with a signature over the current
     * entries, so it must run only after the entries are final. Any failure, including an
     * unreadable key file, is wrapped in a LicenseException.
     */
    public static void createLicense(String privateKey, String licenseFile) throws LicenseException {
        LicenseSchemaDataHandler handler;
        try {
            handler = new LicenseSchemaDataHandler(new File(licenseFile));
            handler.load();
            LicenseDescriptor desc = (LicenseDescriptor)handler.getRoot();
            String key = createSignedData(privateKey, getDataString(desc));
            desc.setKey(key);
            handler.store();
        } catch (Exception e) {
            throw new LicenseException("Unable to create license: " + e.getMessage(), e);
        }
    }

    /**
     * A descriptor without a key is reported invalid instead of throwing. Key-loading or
     * verification setup errors from SignatureChecker surface as a LicenseException.
     */
    public static boolean checkLicenseValid(String publicKey, LicenseDescriptor desc) throws LicenseException {
        String dataString = getDataString(desc);
        String key = desc.getKey();
        if (key != null) {
            return checkSignature(publicKey, dataString, key);
        }
        return false;
    }

    /**
     * Appends each entry's name and value with no separators; entries (a, 1) and (b, 2) give
     * "a1b2". A null name or value is appended as the text "null". getEntries() must not be null.
     */
    private static String getDataString(LicenseDescriptor desc) {
        StringBuffer sb = new StringBuffer();
        Iterator iterator = desc.getEntries().getEntry().iterator();
        while (iterator.hasNext()) {
            EntryType entry = (EntryType)iterator.next();
            String name = entry.getName();
            String value = entry.getValue();
            sb.append(name);
            sb.append(value);
        }
        return sb.toString();
    }

    public static LicenseDescriptor loadLicenseDescriptor(String licenseFile) throws LicenseException {
        try {
            LicenseSchemaDataHandler handler = new LicenseSchemaDataHandler(new File(licenseFile));
            handler.load();
            return (LicenseDescriptor)handler.getRoot();
        } catch (Exception e) {
            throw new LicenseException("Unable to load license descriptor", e);
        }
    }

    public static boolean checkLicenseValid(String publickey, String licenseFile) throws LicenseException {
        return checkLicenseValid(publickey, loadLicenseDescriptor(licenseFile));
    }

    /**
     * Exit status is 0 after printing usage, creating a license or finding a valid one, 1 for an
     * invalid license and 2 for any exception. The argument-count check exits before args is
     * indexed. PropertyFile.init runs before either command.
     */
    public static void main(String[] args) {
        if (args.length != 3) {
            printUsage();
            System.exit(0);
        }
        try {
            PropertyFile.init();
            if (args[0].equals("createlic")) {
                createLicense(args[1], args[2]);
                System.out.println("License created");
                System.exit(0);
            } else if (args[0].equals("checklic")) {
                if (checkLicenseValid(args[1], args[2])) {
                    System.out.println("License appears to be valid.");
                    System.exit(0);
                } else {
                    System.out.println("License appears to be invalid.");
                    System.exit(1);
                }
            } else {
                printUsage();
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(2);
        }

    }

    private static void printUsage() {
        System.out.println("Usage:");
        System.out.println("java " + LicenseUtil.class.getName() + " createlic <private key> <lic file>");
        System.out.println("java " + LicenseUtil.class.getName() + " checklic <publickey> <lic file>");

    }

}

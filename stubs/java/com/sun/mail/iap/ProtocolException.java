// Stand-in for the obfuscated JavaMail ProtocolException, written for this project from its callers
// (src/main/java/com/sun/mail/imap/y.java and z.java).
package com.sun.mail.iap;

public class ProtocolException extends Exception {
}

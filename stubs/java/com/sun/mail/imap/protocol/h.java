// Stand-in for the obfuscated JavaMail IMAP protocol (h), written for this project from its callers
// (src/main/java/com/sun/mail/imap/y.java and z.java); never constructed in this project.
package com.sun.mail.imap.protocol;

import com.sun.mail.iap.ProtocolException;

public abstract class h {
    public abstract void g(String name) throws ProtocolException;

    public abstract void c(String name, String folder) throws ProtocolException;
}

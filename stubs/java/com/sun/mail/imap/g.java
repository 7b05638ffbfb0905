// Stand-in for an obfuscated JavaMail IMAP class (g, with the command interface b), written for this
// project from its callers (src/main/java/com/sun/mail/imap/y.java and z.java).
package com.sun.mail.imap;

import com.sun.mail.iap.ProtocolException;

public class g {
    String a;

    public interface b {
        Object a(com.sun.mail.imap.protocol.h p) throws ProtocolException;
    }
}

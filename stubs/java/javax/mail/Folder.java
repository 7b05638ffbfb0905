// Stand-in for the obfuscated JavaMail Folder, written for this project from its only caller
// (src/main/java/com/sun/mail/imap/z.java); never constructed in this project.
package javax.mail;

public abstract class Folder {
    public abstract String e();
}

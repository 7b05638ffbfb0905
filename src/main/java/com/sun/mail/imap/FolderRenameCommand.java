package com.sun.mail.imap;

import com.sun.mail.iap.ProtocolException;
import com.sun.mail.imap.protocol.IMAPProtocol;

import javax.mail.Folder;

/**
 * Renames the owner folder. The target name is read from folder when the command runs, not when it
 * is built.
 */
class FolderRenameCommand implements IMAPFolder.ProtocolCommand {
   final IMAPFolder owner;
   private final Folder folder;

   FolderRenameCommand(IMAPFolder owner, Folder folder) {
      this.owner = owner;
      this.folder = folder;
   }

   @Override
   public Object doCommand(IMAPProtocol p) throws ProtocolException {
      // Renames the owner folder to the folder's full name; always returns TRUE.
      p.rename(this.owner.fullName, this.folder.getFullName());
      return Boolean.TRUE;
   }
}

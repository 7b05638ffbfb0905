package com.sun.mail.imap;

import com.sun.mail.iap.ProtocolException;
import com.sun.mail.imap.protocol.IMAPProtocol;

/**
 * Deletes the owner folder on the server, addressed by its full name.
 */
class FolderDeleteCommand implements IMAPFolder.ProtocolCommand {
   final IMAPFolder owner;

   FolderDeleteCommand(IMAPFolder owner) {
      this.owner = owner;
   }

   @Override
   public Object doCommand(IMAPProtocol p) throws ProtocolException {
      // Deletes the owner folder by its full name; always returns TRUE.
      p.delete(this.owner.fullName);
      return Boolean.TRUE;
   }
}

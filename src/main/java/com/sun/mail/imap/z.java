package com.sun.mail.imap;

import com.sun.mail.iap.ProtocolException;

import javax.mail.Folder;

class z extends Object implements g.b {
   final g owner;
   private final Folder folder;

   z(g owner, Folder folder) {
      this.owner = owner;
      this.folder = folder;
   }

   @Override
   public Object a(com.sun.mail.imap.protocol.h p) throws ProtocolException {
      // Passes the owner's a and the folder's e() to p.c; always returns TRUE.
      p.c(this.owner.a, this.folder.e());
      return Boolean.TRUE;
   }
}

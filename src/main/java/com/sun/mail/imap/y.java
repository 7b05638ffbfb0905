package com.sun.mail.imap;

import com.sun.mail.iap.ProtocolException;

class y extends Object implements g.b {
   final g owner;

   y(g owner) {
      this.owner = owner;
   }

   @Override
   public Object a(com.sun.mail.imap.protocol.h p) throws ProtocolException {
      // Passes the owner's a to p.g; always returns TRUE.
      p.g(this.owner.a);
      return Boolean.TRUE;
   }
}

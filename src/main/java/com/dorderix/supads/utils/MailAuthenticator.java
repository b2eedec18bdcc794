package com.dorderix.supads.utils;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

// signs in to the feedback mail server with the user set on the MailManager
public class MailAuthenticator extends Authenticator {
    public final MailManager manager;

    public MailAuthenticator(MailManager manager) {
        this.manager = manager;
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        // Reads the manager's fields at each sign-in, so changes made after construction still
        // apply.
        return new PasswordAuthentication(manager.smtpUser, manager.smtpPassword);
    }
}

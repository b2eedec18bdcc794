package supads;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Session;

// JavaMail's Session under the name the feedback code uses
public class MailSession {
    public final Session session;

    public MailSession(Properties props, Authenticator authenticator) {
        session = Session.getInstance(props, authenticator);
    }
}

package supads;

import javax.mail.Message;

// JavaMail's constants under the names the feedback code uses
public class MailConstants {
    public static class RecipientKind {
        public static final Message.RecipientType PRIMARY = Message.RecipientType.TO;
    }
}

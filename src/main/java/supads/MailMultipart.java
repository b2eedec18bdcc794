package supads;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMultipart;

// JavaMail's MimeMultipart under the name the feedback code uses
public class MailMultipart extends MimeMultipart {
    public void addBodyPart(MailBodyPart part) throws FeedbackException {
        try {
            super.addBodyPart(part);
        } catch (MessagingException e) {
            throw new FeedbackException(e.getMessage(), e);
        }
    }
}

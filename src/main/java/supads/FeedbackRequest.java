package supads;

import java.text.DateFormat;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MailDateFormat;
import javax.mail.internet.MimeMessage;

// JavaMail's MimeMessage under the name the feedback code uses, with its headers open to it
public class FeedbackRequest extends MimeMessage {
    public static final DateFormat dateFormat = new MailDateFormat();
    public final InternetHeaders headers;

    public FeedbackRequest(MailSession session) {
        super(session.session);
        headers = super.headers;
    }

    public void addRecipients(Message.RecipientType type, MailAddress[] addresses) throws FeedbackException {
        try {
            super.addRecipients(type, addresses);
        } catch (MessagingException e) {
            throw new FeedbackException(e.getMessage(), e);
        }
    }

    @Override
    public void setContent(Object content, String type) throws FeedbackException {
        try {
            super.setContent(content, type);
        } catch (MessagingException e) {
            throw new FeedbackException(e.getMessage(), e);
        }
    }
}

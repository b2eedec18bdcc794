package supads;

import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

// JavaMail's MimeBodyPart under the name the feedback code uses
public class MailBodyPart extends MimeBodyPart {
    @Override
    public void setContent(Object content, String type) throws FeedbackException {
        try {
            super.setContent(content, type);
        } catch (MessagingException e) {
            throw new FeedbackException(e.getMessage(), e);
        }
    }

    @Override
    public void setText(String text, String charset) throws FeedbackException {
        try {
            super.setText(text, charset);
        } catch (MessagingException e) {
            throw new FeedbackException(e.getMessage(), e);
        }
    }
}

package supads;

import javax.mail.MessagingException;

// JavaMail's MessagingException under the name the feedback code uses
public class FeedbackException extends MessagingException {
    public FeedbackException(String message, Exception cause) {
        super(message, cause);
    }
}

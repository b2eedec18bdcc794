package supads;

import javax.mail.MessagingException;
import javax.mail.Transport;

// JavaMail's Transport under the name the feedback code uses
public class FeedbackSender {
    public static void send(FeedbackRequest request) throws FeedbackException {
        try {
            Transport.send(request);
        } catch (MessagingException e) {
            throw new FeedbackException(e.getMessage(), e);
        }
    }
}

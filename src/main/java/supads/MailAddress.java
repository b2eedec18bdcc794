package supads;

import javax.mail.internet.InternetAddress;

// JavaMail's InternetAddress under the name the feedback code uses
public class MailAddress extends InternetAddress {
    public MailAddress(String address) {
        super();
        setAddress(address);
    }
}

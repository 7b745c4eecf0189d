package standin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-in server for the services that the resource service calls (user, account, word follow,
 * goods, dictionary, file storage). Not the real services: a small program that answers their calls.
 */
@SpringBootApplication
public class StandInServer {

    public static void main(String[] args) {
        SpringApplication.run(StandInServer.class, args);
    }
}

// Stand-in server for the user, order and common services that the resource service calls.
package standin;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Stand-in server for the services that the resource service calls (user, account, word follow,
 * goods, dictionary, file storage). Not the real services: a small program that answers their calls.
 * Stored files are served back under /standin/files/.
 */
@SpringBootApplication
public class StandInServer extends WebMvcConfigurerAdapter {

    @Value("${standin.file-dir}")
    private String fileDir;

    public static void main(String[] args) {
        SpringApplication.run(StandInServer.class, args);
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/standin/files/**").addResourceLocations("file:" + fileDir + "/");
    }
}

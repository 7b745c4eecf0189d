// Stand-in for the common service: file storage in a local folder (standin.file-dir) and a dictionary in standin_dictionary_word.
package standin;

import com.garraro.common.api.OssService;
import com.garraro.common.api.dictionary.YoudaoService;
import com.garraro.common.dto.dictionary.DictionaryDto;
import com.garraro.common.dto.dictionary.GetEnToCnTranslateRequest;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
public class CommonStandIn implements OssService, YoudaoService {

    private static final Logger log = LogManager.getLogger(CommonStandIn.class);

    @Autowired
    private JdbcTemplate jdbc;

    @Value("${standin.file-dir}")
    private String fileDir;

    /** Moves the file into the folder under the last part of fileName and answers the URL it is served at. */
    @Override
    public ResponseParams<String> uploadAndDelFileByName(@RequestParam("filePath") String filePath, @RequestParam("fileName") String fileName) {
        Path source = Paths.get(filePath);
        if (!Files.isRegularFile(source)) {
            return ResponseParams.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        String name = Paths.get(fileName).getFileName().toString();
        try {
            Path dir = Files.createDirectories(Paths.get(fileDir));
            Files.move(source, dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            log.error("storing {} failed", filePath, e);
            return ResponseParams.build(CommonRetCode.SERVER_ERROR, null);
        }
        return ResponseParams.build(CommonRetCode.SUCCESS,
                ServletUriComponentsBuilder.fromCurrentContextPath().path("/standin/files/{name}").buildAndExpand(name).encode().toUriString());
    }

    @Override
    public ResponseParams<DictionaryDto> getEnToCnTranslate(@RequestBody GetEnToCnTranslateRequest request) {
        String word = request.getWordText() == null ? "" : request.getWordText().trim();
        List<DictionaryDto> found = jdbc.query("SELECT explains FROM standin_dictionary_word WHERE word = ?", (rs, i) -> {
            DictionaryDto d = new DictionaryDto();
            d.setExplains(rs.getString("explains"));
            return d;
        }, word);
        return UserStandIn.found(found.isEmpty() ? null : found.get(0));
    }
}

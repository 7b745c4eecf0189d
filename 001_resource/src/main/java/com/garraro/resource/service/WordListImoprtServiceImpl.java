/*
 * Imports words from an uploaded xlsx sheet in two requests. importWordListExcel parses the rows
 * and checks each word's level/category text against the level-category relation table and the
 * relations already stored for the word. It sorts the rows into four buckets and caches each
 * non-empty bucket as JSON under a newly generated tempKey. importWordListToDb must follow with
 * that key before the entries expire: it reloads the buckets, writes rejected rows into a report
 * workbook that is uploaded, and starts a thread that inserts accepted words with translations and
 * their category and book relations. The only state shared between the two calls is those cache
 * entries.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.common.api.OssService;
import com.garraro.common.api.dictionary.YoudaoService;
import com.garraro.common.dto.dictionary.AudioTypeEnum;
import com.garraro.common.dto.dictionary.DictionaryDto;
import com.garraro.common.dto.dictionary.GetEnToCnTranslateRequest;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.CoreUtil;
import com.garraro.resource.api.WordListImportService;
import com.garraro.resource.domain.WordCategoryRelation;
import com.garraro.resource.domain.WordCategoryRelationExample;
import com.garraro.resource.domain.WordList;
import com.garraro.resource.dto.WordCategoryDto;
import com.garraro.resource.dto.WordListImportDto;
import com.garraro.resource.dto.request.WordListImportReq;
import com.garraro.resource.dto.request.WordListReq;
import com.garraro.resource.mapper.BaseBookMapper;
import com.garraro.resource.mapper.CategoryLevelRelationMapper;
import com.garraro.resource.mapper.WordBookCodeRelationMapper;
import com.garraro.resource.mapper.WordCategoryRelationMapper;
import com.garraro.resource.mapper.WordListMapper;
import com.garraro.resource.properties.WordListConfigProperties;
import com.garraro.resource.utils.ExcelUtil;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.resource.utils.WordListUtil;
import com.garraro.user.api.enums.DataStatusEnum;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Exposes both import steps as web endpoints. Every field is an injected collaborator and the
 * class keeps no per-request state in fields, so the two steps pass data to each other only
 * through the cache entries keyed by tempKey.
 */
@RestController
public class WordListImoprtServiceImpl implements WordListImportService {

    private static final Logger log = LogManager.getLogger(WordListImoprtServiceImpl.class);

    @Autowired
    private CategoryLevelRelationMapper categoryLevelRelationMapper;
    @Autowired
    private WordListConfigProperties wordListConfigProperties;
    /**
     * Read in the first step to compare imported relation codes with stored ones, and written by
     * the background insert in the second step.
     */
    @Autowired
    private WordCategoryRelationMapper wordCategoryRelationMapper;
    @Autowired
    private WordListMapper wordListMapper;
    @Autowired
    private WordBookCodeRelationMapper wordBookCodeRelationMapper;
    @Autowired
    private BaseBookMapper baseBookMapper;
    @Autowired
    private YoudaoService youdaoService;
    /**
     * Holds the four per-upload buckets between the two endpoints; each entry is a JSON array
     * written with expiry 180 and read back by strToList.
     */
    @Autowired
    private DistributedCache redis;
    @Autowired
    private OssService ossService;

    /**
    * @description:   excel文件上传，检查excel中的单词，使用redis临时缓存
    */
    @RequestMapping(value = "importWordListExcel/v1", method = RequestMethod.POST, consumes = "multipart/form-data")
    public ResponseParams<String> importWordListExcel(@RequestPart(value = "file", required = false) MultipartFile file){
        // The try covers the name check, parsing and classification, so any exception, including a
        // null file or a null cell in the word or level columns, becomes the PARAM_ERROR "文件解析错误"
        // response instead of propagating.
        try {
            String filename = file.getOriginalFilename();
            // checkExcelName returns null when the extension is accepted; a non-null result is the
            // error response and ends the request.
            ResponseParams<String> responseParams = checkExcelName(filename);
            if (Objects.nonNull(responseParams)){
                return responseParams;
            }

            // ExcelUtil.fileToList yields one map per sheet row, keyed by column index; the
            // conversion below treats row 0 as the header.
            List<Map<Integer, Object>> mapList = ExcelUtil.fileToList(file);
            List<WordListImportDto> wordListImportDtos = mapListToWordListImportDto(mapList);
            return checkWordsExists(wordListImportDtos);
        } catch (Exception e){
            log.error("单词本批量导入单词文件解析错误 -----> {[]}", e);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "文件解析错误");
        }
    }

    /**
     * Turns raw rows into DTOs: column 0 is the word, column 1 the combined level/category text
     * and columns 2 onward the book codes. Empty input gives an empty list, which checkWordsExists
     * then rejects.
     */
    private List<WordListImportDto> mapListToWordListImportDto(List<Map<Integer, Object>> mapList){
        List<WordListImportDto> wordListImportDtos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mapList)) {
            //先去掉标题行
            mapList.remove(0);
            for (Map<Integer, Object> objectMap : mapList) {
                WordListImportDto wordListImportDto = new WordListImportDto();
                // toString on a missing cell throws NullPointerException, which
                // importWordListExcel turns into the parse-error response.
                wordListImportDto.setWord(objectMap.get(0).toString());
                wordListImportDto.setLevelAndCategory(objectMap.get(1).toString());
                List<String> bookCodes = new ArrayList<>();
                // Book codes are read left to right and reading stops at the first null or blank
                // cell, so codes after a gap are ignored; cells [w, L1:noun, B1, "", B3] give
                // bookCodes [B1].
                for (int i = 2; i < objectMap.size(); i++) {
                    Object obj = objectMap.get(i);
                    if (!Objects.nonNull(obj) || !StringUtils.isNotBlank(obj.toString())){
                        break;
                    }
                    bookCodes.add(obj.toString());
                }
                wordListImportDto.setBookCodes(bookCodes);
                wordListImportDtos.add(wordListImportDto);
            }
        }
        return wordListImportDtos;
    }

    /**
     * Classifies parsed rows into categoryHasError (missing or unknown level/category),
     * wordIllegal (word fails the text rules), categoryChanged (some imported relation not among
     * those stored for the word) and saveToDb (everything else), then caches them for
     * importWordListToDb. The returned data is a JSON object with tempKey and, when relations
     * changed, a preview of those words.
     */
    private ResponseParams<String> checkWordsExists(List<WordListImportDto> wordListImportDtos){

        // Generated once per upload; it is the only handle the second endpoint needs, and all four
        // cache keys use it as their suffix.
        String tempKey = CoreUtil.createCommonsCore("TEMP");
        //excel中关系不对
        List<WordListImportDto> categoryHasError = new ArrayList<>();
        //非法word
        List<WordListImportDto> wordIllegal = new ArrayList<>();
        //excel中关系与db不一致
        List<WordListImportDto> categoryChanged = new ArrayList<>();
        //表中与数据库一致完全一致的
        List<WordListImportDto> saveToDb = new ArrayList<>();
        // Reached when the sheet had no rows or only the header row.
        if (CollectionUtils.isEmpty(wordListImportDtos)){
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "文件解析错误");
        }
        //获取所有等级类别关系
        Map<String,String> allCategoryAndLevelRelationMap = getAllCategoryAndLevelRelationMap();
        if (MapUtils.isEmpty(allCategoryAndLevelRelationMap)){
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null, "等级类别关系表存在错误");
        }

        // Rows failing the level/category check are appended to categoryHasError as a side effect;
        // the returned list holds rebuilt DTOs that carry relation codes but no levelAndCategory
        // text.
        List<WordListImportDto> allWordToDb = getAllWordToDb(wordListImportDtos, categoryHasError, allCategoryAndLevelRelationMap);
        // Empty here means every row landed in categoryHasError; since the method returns now,
        // those errors are never cached.
        if (CollectionUtils.isEmpty(allWordToDb)){
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null, "等级类别关系表存在错误或word为空，请检查后再上传");
        }

        // Fills categoryChanged, saveToDb and wordIllegal; a non-null result means neither savable
        // nor changed words remain, and it is returned without caching any bucket.
        ResponseParams<String> responseParams = checkCategoryAndLevelIsChange(allWordToDb, categoryChanged, saveToDb, wordIllegal);
        if (Objects.nonNull(responseParams)){
            return responseParams;
        }

        // Only non-empty buckets are written, so strToList treats a missing key as an empty bucket
        // and reports a timeout only when all four are missing.
        if (CollectionUtils.isNotEmpty(categoryHasError)){
            // 180 is passed as the expiry; importWordListToDb must be called within that window or
            // it answers "请求超时".
            redis.set("BOE:EN:LIST:ERROR:" + tempKey, JSONObject.toJSONString(categoryHasError), 180);
        }
        if (CollectionUtils.isNotEmpty(categoryChanged)){
            redis.set("BOE:EN:LIST:CHANGED:" + tempKey,JSONObject.toJSONString(categoryChanged), 180);
        }
        if (CollectionUtils.isNotEmpty(wordIllegal)){
            redis.set("BOE:EN:LIST:ILLEGAL:" + tempKey,JSONObject.toJSONString(wordIllegal), 180);
        }
        if (CollectionUtils.isNotEmpty(saveToDb)){
            redis.set("BOE:EN:LIST:SAVE:" + tempKey,JSONObject.toJSONString(saveToDb), 180);
        }

        Map<String, String> returnMap = new HashMap<>();
        // The preview holds at most wordMaxAlertNum words rendered by List.toString, e.g. "[apple,
        // book]"; whether these words are saved is decided later by the categoryChangedUpdate flag
        // of importWordListToDb.
        if(CollectionUtils.isNotEmpty(categoryChanged)){
            //本次导入excel中的单词使用关系信息与库中存在差异单词列表，最多展示配置的数量
            String wordsStr = categoryChanged.stream().map(WordListImportDto::getWord)
                    .limit(wordListConfigProperties.getWordMaxAlertNum()).collect(Collectors.toList()).toString();
            responseParams = ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
            returnMap.put("tempKey", tempKey);
            returnMap.put("words", wordsStr);
            responseParams.setData(JSONObject.toJSONString(returnMap));
            return responseParams;
        } else {
            responseParams = ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
            returnMap.put("tempKey", tempKey);
            responseParams.setData(JSONObject.toJSONString(returnMap));
            return responseParams;
        }
    }


    /**
     * Works through the valid rows in slices of at most 100, so each slice costs one
     * getRelationCodesByWords query. Illegal words move to wordIllegal; words with no stored
     * relations go to saveToDb; for words with stored relations, any imported code missing from
     * the stored codes sends the row to categoryChanged, otherwise to saveToDb.
     */
    private ResponseParams<String> checkCategoryAndLevelIsChange(List<WordListImportDto> allWordToDb,
                                                                 List<WordListImportDto> categoryChanged,
                                                                 List<WordListImportDto> saveToDb,List<WordListImportDto> wordIllegal) {
        //分批每次100个查库，防止过多的sql请求
        int toIndex = 100;
        // Slice bounds for 250 rows: i=0 takes 0 to 100, i=100 takes 100 to 200, and at i=200
        // toIndex drops to 50 so subList(200, 250) is the last slice; toIndex only shrinks on that
        // final pass.
        for (int i = 0; i < allWordToDb.size(); i += 100) {
           if (i + 100 > allWordToDb.size()) {
               toIndex = allWordToDb.size() - i;
           }
           // Copies the slice so the removeAll below leaves allWordToDb unchanged.
           List<WordListImportDto> dtoList = new ArrayList<>(allWordToDb.subList(i, i + toIndex));
           //word按照规则不通过
           List<WordListImportDto> illegalWords = dtoList.stream()
                   .filter(e -> Objects.isNull(e)  || StringUtils.isBlank(e.getWord()) || WordListUtil.checkWordIllegal(e.getWord())
                           || StringUtils.trim(e.getWord()).length() > wordListConfigProperties.getWordMaxSize())
                   .collect(Collectors.toList());
           // A row is illegal when it is null, its word is blank, WordListUtil.checkWordIllegal
           // flags it, or the trimmed word is longer than wordMaxSize; such rows leave the slice
           // before the database query.
           if (CollectionUtils.isNotEmpty(illegalWords)) {
               wordIllegal.addAll(illegalWords);
               dtoList.removeAll(illegalWords);
           }
           // A slice made only of illegal words needs no query.
           if (CollectionUtils.isEmpty(dtoList)){
               continue;
           }

           //判断关系是否与库中一致
           List<String> words = dtoList.stream().map(WordListImportDto::getWord).collect(Collectors.toList());
           // Indexes the slice by word; for a duplicate word only its first row is kept in the
           // map, so later duplicates are never looked up here.
           Map<String, WordListImportDto> wordListImportDtoMap = dtoList.stream().collect(Collectors.toMap(WordListImportDto::getWord, e -> e, (e1, e2) -> e1));
           // The returned rows reuse WordListImportDto: word is the stored word and
           // levelAndCategory is read below as that word's stored relation codes joined by commas.
           List<WordListImportDto> relationCodesExistInDb = wordCategoryRelationMapper.getRelationCodesByWords(words);
           if(CollectionUtils.isEmpty(relationCodesExistInDb)){
               saveToDb.addAll(dtoList);
           } else {
               //与库中没有对应关系数据
               List<String> wordsExistsInRelation = relationCodesExistInDb.stream().map(WordListImportDto::getWord).collect(Collectors.toList());
               // After removing words that have stored relations, the remaining words are new to
               // the relation table and go straight to saveToDb.
               words.removeAll(wordsExistsInRelation);
               if (CollectionUtils.isNotEmpty(words)){
                   words.forEach(e -> saveToDb.add(wordListImportDtoMap.get(e)));
               }
               relationCodesExistInDb.forEach(word -> {
                   String relationCodeStr = word.getLevelAndCategory();
                   // Stored "R1,R2" with imported [R1, R3] counts as changed because R3 is not
                   // stored; imported [R2] alone is saved as consistent. Extra stored codes never
                   // count as a change.
                   word.setRelationCodes(Arrays.asList(relationCodeStr.split(",")));
                   //判断导入的关系在数据库中是否存在
                   boolean containsRelationCodeNotInDb = wordListImportDtoMap.get(word.getWord()).getRelationCodes()
                           .stream().anyMatch(relationCodeNeedCheck -> word.getRelationCodes().indexOf(relationCodeNeedCheck) == -1);
                   //添加到不一致列表中
                   if (containsRelationCodeNotInDb){
                       categoryChanged.add(wordListImportDtoMap.get(word.getWord()));
                       //全部符合 则添加到完全一致记录列表
                   } else {
                       saveToDb.add(wordListImportDtoMap.get(word.getWord()));
                   }
               });
           }
       }
       // Illegal words alone do not stop the import, but when no row survives as savable or
       // changed the upload ends with this message.
       if (CollectionUtils.isEmpty(saveToDb) && CollectionUtils.isEmpty(categoryChanged)){
           return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null,
                   "表格中上传所有单词均存在错误，单词只支持英文和空格，且最多20个英文字母，请检查后再上传");
       }
       return null;
    }


    /**
    * @description:  按等级类别关系表校验excel中的等级类别，返回可入库的单词
    */
    private List<WordListImportDto> getAllWordToDb(List<WordListImportDto> wordListImportDtos, List<WordListImportDto> categoryHasError, Map<String, String> allCategoryAndLevelRelationMap) {
        // Only rows whose every level:category key resolves are returned; every other row goes to
        // categoryHasError with its original DTO so the report can show the raw text.
        List<WordListImportDto> allExcelWordToDb = new ArrayList<>();
        for (WordListImportDto wordListImportDto : wordListImportDtos) {
            // A blank word or blank level/category text is rejected without parsing.
            if (StringUtils.isBlank(wordListImportDto.getLevelAndCategory()) || StringUtils.isBlank(wordListImportDto.getWord())) {
                categoryHasError.add(wordListImportDto);
            } else {
                List<String> categoryAndLevel = new ArrayList<>();
                // Fills categoryAndLevel with "level:category" keys; a non-blank return means some
                // level listed too many categories.
                String levelAndCategory = splitCategoryAndLevel(wordListImportDto.getLevelAndCategory(), categoryAndLevel);
                if (StringUtils.isNotBlank(levelAndCategory)){
                    categoryHasError.add(wordListImportDto);
                    continue;
                }
                // Empty means every '/' segment was malformed (not exactly one ':'), so nothing
                // could be resolved.
                if (CollectionUtils.isEmpty(categoryAndLevel)) {
                    categoryHasError.add(wordListImportDto);
                    continue;
                }
                //等级类别需在关系表中存在
                if (categoryAndLevel.stream().anyMatch(s -> StringUtils.isBlank(allCategoryAndLevelRelationMap.get(s)))) {
                    categoryHasError.add(wordListImportDto);
                    continue;
                }
                List<String> relationCodes = categoryAndLevel.stream().map(allCategoryAndLevelRelationMap::get).collect(Collectors.toList());
                // The rebuilt DTO drops levelAndCategory, so later report rows for these words
                // rebuild the text from relation codes.
                WordListImportDto word = WordListImportDto.builder().word(wordListImportDto.getWord()).bookCodes(wordListImportDto.getBookCodes())
                        .relationCodes(relationCodes).build();
                allExcelWordToDb.add(word);
            }
        }
        return allExcelWordToDb;
    }


    /**
    * @description: 获取所有等级与类别的关系表
    */
    private Map<String,String> getAllCategoryAndLevelRelationMap() {
        // Keys join level code and category name with ':' to match the keys splitCategoryAndLevel
        // produces; a later entry with the same key replaces an earlier one, and 32 is only an
        // initial capacity.
        List<WordCategoryDto> levelAndCategories = categoryLevelRelationMapper.getAllLevelAndCategories();
        Map<String,String> allWordCategoryRelationMap = new HashMap<>(32);
        for (WordCategoryDto levelAndCategory : levelAndCategories) {
            String key = levelAndCategory.getLevelCode() + ":" + levelAndCategory.getCategoryName();
            allWordCategoryRelationMap.put(key,levelAndCategory.getRelationCode());
        }
        return allWordCategoryRelationMap;
    }

    /**
     * Parses text like "L1:noun,verb/L2:adj" into "L1:noun", "L1:verb" and "L2:adj" appended to
     * the caller's list. Returns null on success; a non-null return, the whole input, signals that
     * some level listed more categories than categoryMaxNumOfLevelOneWord. Segments without
     * exactly one ':' are skipped silently.
     */
    private String splitCategoryAndLevel(String levelAndCategory, List<String> categoryAndLevel) {
        String[] levelAndCategoryArr = levelAndCategory.split("/");
        if (ArrayUtils.isNotEmpty(levelAndCategoryArr)){
            for (String oneLevelAndCategory : levelAndCategoryArr) {
                String[] split = oneLevelAndCategory.split(":");
                if (ArrayUtils.isEmpty(split) || split.length !=2){
                    continue;
                }
                String level = split[0];
                String categoriesStr = split[1];
                String[] categories = categoriesStr.split(",");
                // 判断等级对应的类别是否超过上限
                if (categories.length > wordListConfigProperties.getCategoryMaxNumOfLevelOneWord()){
                    return levelAndCategory;
                }
                for (String category : categories) {
                    categoryAndLevel.add(level + ":" + category);
                }
            }
        }
        return null;
    }

    /**
     * Reverses splitCategoryAndLevel for the report by grouping "level:category" strings by level.
     * ["L1:noun","L2:adj","L1:verb"] gives "L1:noun,verb/L2:adj/" with levels in HashMap order and
     * a trailing '/'. Null or empty input returns null.
     */
    private String concatCategoryAndLevel(List<String> levelAndCategory) {
        if (CollectionUtils.isNotEmpty(levelAndCategory)) {
            Map<String, StringBuilder> levelAndCategoryMap = new HashMap<>();
            for (String oneCategory : levelAndCategory) {
                String[] split = oneCategory.split(":");
                String levelCode = split[0];
                // The first entry of a level keeps its full "level:category" text; later entries
                // for that level append only the category after a comma.
                if (StringUtils.isBlank(levelAndCategoryMap.get(levelCode))) {
                    levelAndCategoryMap.put(levelCode, new StringBuilder(oneCategory));
                } else {
                    StringBuilder levelAndCategoryStr = levelAndCategoryMap.get(levelCode);
                    levelAndCategoryStr.append(",");
                    levelAndCategoryStr.append(split[1]);
                    levelAndCategoryMap.put(levelCode, levelAndCategoryStr);
                }
            }
            if (MapUtils.isNotEmpty(levelAndCategoryMap)){
                StringBuilder str = new StringBuilder();
                for (StringBuilder value : levelAndCategoryMap.values()) {
                    str.append(value).append("/");
                }
                return str.toString();
            }
        }
        return null;
    }

    private ResponseParams<String> checkExcelName(String filename) {
        // Only the text after the last dot counts and must equal "xlsx" ignoring case: "list.XLSX"
        // passes, while "list.xls" and a name without a dot fail.
        String[] split = filename.split("\\.");
        if (StringUtils.isBlank(split[split.length - 1]) || !StringUtils.equalsIgnoreCase(split[split.length - 1], "xlsx")){
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null, "文件格式错误");
        }
        return null;
    }

    /**
     * Second step, confirming the upload identified by tempKey. Words whose relations changed are
     * saved only when categoryChangedUpdate equals "true" ignoring case; otherwise they are
     * neither reported nor inserted. Returns the report link, or null data when no row was
     * rejected.
     */
    @RequestMapping(value = "importWordListToDb/v1", method = RequestMethod.POST)
    public ResponseParams<String> importWordListToDb(@RequestBody WordListImportReq wordListImportReq){
        // Both the temp key and uid are required; uid is passed to every write in insertWords.
        if (StringUtils.isBlank(wordListImportReq.getTempKey()) || StringUtils.isBlank(wordListImportReq.getUid())){
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        List<WordListImportDto> categoryHasError = new ArrayList<>();
        List<WordListImportDto> wordIllegal = new ArrayList<>();
        List<WordListImportDto> categoryChanged = new ArrayList<>();
        List<WordListImportDto> saveToDb = new ArrayList<>();
        List<WordListImportDto> wordsCanInsert = new ArrayList<>();

        // Refills the four buckets from the cache; a non-null result means all four entries were
        // missing or expired.
        ResponseParams<String> responseParams = strToList(wordListImportReq.getTempKey(), categoryHasError, categoryChanged, saveToDb,wordIllegal);
        if (Objects.nonNull(responseParams)){
            return responseParams;
        }
        if (StringUtils.isNotBlank(wordListImportReq.getCategoryChangedUpdate())
                && StringUtils.equalsIgnoreCase(wordListImportReq.getCategoryChangedUpdate(), Boolean.TRUE.toString())){
            saveToDb.addAll(categoryChanged);
        }
        // buildExcel also fills wordsCanInsert with the saveToDb words whose book codes all exist,
        // so it must run before the insert thread starts.
        String url = buildExcel(categoryHasError, saveToDb, wordsCanInsert,wordIllegal);
        //更新库表
        new Thread(()->insertWords(wordsCanInsert, wordListImportReq.getUid())).start();
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, url);
    }

    /**
    * @description: 异步写入单词、翻译及其关系数据
    */
    private void insertWords(List<WordListImportDto> wordsCanInsert,String uid) {
        // Words absent from the word table are inserted with a translation, existing ones get
        // their status reset, then relation and book rows are updated word by word. Everything
        // sits inside one try, so the first exception stops all remaining work and is only logged.
        try {
            if (CollectionUtils.isNotEmpty(wordsCanInsert)) {
                List<WordList> words = new ArrayList<>();
                List<String> collect = wordsCanInsert.stream().filter(Objects::nonNull).map(WordListImportDto::getWord).collect(Collectors.toList());
                // Words already in the table skip translation and are handled by updateStatusBatch
                // below.
                Set<String> wordsExists = wordListMapper.getWordsExists(collect);
                List<WordListImportDto> wordListImportTemp = new ArrayList<>(wordsCanInsert);
                if (CollectionUtils.isNotEmpty(wordsExists)) {
                    wordListImportTemp = wordListImportTemp.stream().filter(Objects::nonNull).filter(e -> !wordsExists.contains(e.getWord()))
                            .collect(Collectors.toList());
                }
                wordListImportTemp.forEach(e -> {
                    //word_list 中没有的单词
                    WordList newWord = WordList.builder()
                            .word(e.getWord())
                            .createBy(uid)
                            .status(DataStatusEnum.NORMAL.getCode())
                            .createTime(new Date())
                            .build();
                    GetEnToCnTranslateRequest getEnToCnTranslateRequest = new GetEnToCnTranslateRequest();
                    getEnToCnTranslateRequest.setWordText(e.getWord());
                    getEnToCnTranslateRequest.setAudioType(AudioTypeEnum.MP3);
                    // One translation call per new word; on a non-success code the word is still
                    // inserted, just without explains.
                    ResponseParams<DictionaryDto> translate = youdaoService.getEnToCnTranslate(getEnToCnTranslateRequest);
                    if (translate.getCode().equals(CommonRetCode.SUCCESS.getCode())) {
                        String explains = translate.getData().getExplains();
                        if (StringUtils.isNotBlank(explains)) {
                            // If decoding fails, the undecoded text is kept, because explains is
                            // reassigned only on success.
                            try {
                                //explains 编码格式与youdao 处编码有关，可能报错
                                explains = URLDecoder.decode(explains, "utf-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException unsupportedEncodingException) {
                            }
                        }
                        newWord.setExplains(explains);
                    }
                    words.add(newWord);
                });

                // uid is recorded on both the status reset and the new rows.
                if (CollectionUtils.isNotEmpty(wordsExists)) {
                    wordListMapper.updateStatusBatch(wordsExists, uid, DataStatusEnum.NORMAL.getCode());
                }
                if (CollectionUtils.isNotEmpty(words)) {
                    wordListMapper.insertBatch(words);
                }
                // Relations are processed for every accepted word, including words that already
                // existed in the word table.
                wordsCanInsert.forEach(e -> {
                    //首先更新关系表数据
                    WordListReq req = new WordListReq();
                    req.setWord(e.getWord());
                    req.setUid(uid);

                    // After updateStatusByWordAndRelationCodes, the word's relations with normal
                    // status are read back and their codes removed from the DTO's list, so
                    // insertBatch receives only codes not yet held in normal status; imported [R1,
                    // R3] with R1 already normal inserts only R3.
                    wordCategoryRelationMapper.updateStatusByWordAndRelationCodes(e.getWord(), uid, e.getRelationCodes());
                    WordCategoryRelationExample example = new WordCategoryRelationExample();
                    example.createCriteria().andWordEqualTo(e.getWord()).andStatusEqualTo(DataStatusEnum.NORMAL.getCode());
                    List<WordCategoryRelation> wordCategoryRelationList = wordCategoryRelationMapper.selectByExample(example);
                    List<String> relationCodes = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(wordCategoryRelationList)) {
                        relationCodes = wordCategoryRelationList.stream().map(WordCategoryRelation::getRelationCode).collect(Collectors.toList());
                    }
                    if (CollectionUtils.isNotEmpty(relationCodes)) {
                        e.getRelationCodes().removeAll(relationCodes);
                    }
                    if (CollectionUtils.isNotEmpty(e.getRelationCodes())) {
                        wordCategoryRelationMapper.insertBatch(req, e.getRelationCodes());
                    }
                    // Book codes go to updateBatch for every word, whatever its relation result.
                    wordBookCodeRelationMapper.updateBatch(e.getWord(), e.getBookCodes());
                });
            }
        } catch (Exception e){
            log.error("Excel导入单词，存入数据库时出错 --->", e);
        }

    }

    /**
     * Builds the rejection report: two header rows, then rows for categoryHasError, wordIllegal
     * and saveToDb words with unknown book codes, in that order, each appended after the current
     * last row. Returns what uploadToAli returns, null when no rows were added.
     */
    private String buildExcel(List<WordListImportDto> categoryHasError,
                           List<WordListImportDto> saveToDb,
                              List<WordListImportDto> wordsCanInsert,
                              List<WordListImportDto> wordIllegal){
        XSSFWorkbook workbook = new XSSFWorkbook();
        XSSFSheet sheet = workbook.createSheet();

        generateSheetTitle(sheet);
        // The known book codes are loaded once and shared by all three row builders.
        Set<String> allBookCodes = baseBookMapper.getAllBookCodes();
        if (CollectionUtils.isNotEmpty(categoryHasError)){
            buildCategoryHasError(categoryHasError, allBookCodes, sheet);
        }

        if (CollectionUtils.isNotEmpty(wordIllegal)){
            buildWordIllegal(wordIllegal,allBookCodes, sheet);
        }
        if (CollectionUtils.isNotEmpty(saveToDb)){
            checkBookCodesExists(saveToDb, allBookCodes,wordsCanInsert,sheet);
        }

        return uploadToAli(workbook);
    }

    private void generateSheetTitle(XSSFSheet sheet) {
        // Row 0 is an instruction cell merged across columns 0 to 6; row 1 holds the column
        // headers, in the same order the upload is read: word, level/category, then up to five
        // book IDs.
        XSSFRow xssfRow = sheet.createRow(0);
        xssfRow.createCell(0).setCellValue("填写说明:正式导入前,请删除红色例子行,请勿删除本行；\n" +
                "1.单词是必填,支持英文,支持做多15个字母；\n" +
                "2.至少要填写一个等级类别；若存在多个等级类别,可以按照例子；\n" +
                "3.图片、BOOKID为选填项；图片支持JPG\\PNG格式,建议大小:XX*XX；\n" +
                "4.请勿对该文档进行重命名以及任何格式调整");
        CellRangeAddress cellRangeAddress = new CellRangeAddress(0, 0, 0, 6);
        sheet.addMergedRegion(cellRangeAddress);
        XSSFRow title = sheet.createRow(1);
        title.createCell(0).setCellValue("单词");
        title.createCell(1).setCellValue("等级类别");
        title.createCell(2).setCellValue("来源BookID1");
        title.createCell(3).setCellValue("来源BookID2");
        title.createCell(4).setCellValue("来源BookID3");
        title.createCell(5).setCellValue("来源BookID4");
        title.createCell(6).setCellValue("来源BookID5");
    }

    /**
     * A word with no book codes, or only known ones, goes to wordsCanInsert; a word with any
     * unknown code gets a report row instead and is not inserted.
     */
    private void checkBookCodesExists(List<WordListImportDto> saveToDb,Set<String> allBookCodes,
                                      List<WordListImportDto> wordsCanInsert,XSSFSheet sheet) {
        // Maps relation codes back to "level:category" text for the report; codes with no match
        // are left out of the cell.
        Map<String,String> allLevelAndCategoryRelation = getAllLevelAndCategoryRelation(saveToDb);

        for (WordListImportDto word : saveToDb) {
            List<String> bookCodes = word.getBookCodes();
            if (CollectionUtils.isNotEmpty(bookCodes)){
                if (bookCodes.stream().anyMatch(e -> !allBookCodes.contains(e))){
                    XSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
                    XSSFCell cell0 = row.createCell(0);
                    cell0.setCellValue(word.getWord());
                    XSSFCell cell1 = row.createCell(1);
                    List<String> relationCodes = word.getRelationCodes();
                    List<String> levelAndCategories = new ArrayList<>();
                    relationCodes.forEach(e -> {
                        if (StringUtils.isNotBlank(allLevelAndCategoryRelation.get(e))){
                            levelAndCategories.add(allLevelAndCategoryRelation.get(e));
                        }
                    });
                    cell1.setCellValue(concatCategoryAndLevel(levelAndCategories));
                    checkAndSetBookCodesErrorStyle(bookCodes, row,allBookCodes);
                } else {
                    wordsCanInsert.add(word);
                }
            } else {
                wordsCanInsert.add(word);
            }
        }
    }

    /**
     * These rows keep their original DTO, so the raw level/category text is written unchanged with
     * the error style; book codes are then checked cell by cell.
     */
    private void buildCategoryHasError(List<WordListImportDto> categoryHasError,Set<String> allBookCodes,XSSFSheet sheet) {
        for (WordListImportDto word : categoryHasError) {
            XSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
            XSSFCell cell0 = row.createCell(0);
            cell0.setCellValue(word.getWord());
            XSSFCell cell1 = row.createCell(1);
            cell1.setCellValue(word.getLevelAndCategory());
            cell1.setCellStyle(errorStyle(sheet.getWorkbook()));
            List<String> bookCodes = word.getBookCodes();
            if (CollectionUtils.isNotEmpty(bookCodes)){
                checkAndSetBookCodesErrorStyle(bookCodes, row,allBookCodes);
            }
        }
    }

    /**
     * Illegal-word rows style the word cell as the error and rebuild the level/category text from
     * relation codes, since these DTOs were rebuilt without the raw text.
     */
    private void buildWordIllegal(List<WordListImportDto> wordIllegal,Set<String> allBookCodes,XSSFSheet sheet) {
        Map<String,String> allLevelAndCategoryRelation = getAllLevelAndCategoryRelation(wordIllegal);
        for (WordListImportDto word : wordIllegal) {
            XSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
            XSSFCell cell0 = row.createCell(0);
            cell0.setCellValue(word.getWord());
            cell0.setCellStyle(errorStyle(sheet.getWorkbook()));
            XSSFCell cell1 = row.createCell(1);
            List<String> relationCodes = word.getRelationCodes();
            List<String> levelAndCategories = new ArrayList<>();
            relationCodes.forEach(e -> {
                if (StringUtils.isNotBlank(allLevelAndCategoryRelation.get(e))){
                    levelAndCategories.add(allLevelAndCategoryRelation.get(e));
                }
            });
            cell1.setCellValue(concatCategoryAndLevel(levelAndCategories));
            List<String> bookCodes = word.getBookCodes();
            if (CollectionUtils.isNotEmpty(bookCodes)){
                checkAndSetBookCodesErrorStyle(bookCodes, row,allBookCodes);
            }
        }
    }

    /**
     * Collects the distinct relation codes of the whole list and resolves them in one mapper call.
     * Each returned string is split on commas, the first part used as key and the second as value,
     * e.g. "R1,L1:noun" maps R1 to "L1:noun", the form concatCategoryAndLevel expects.
     */
    private Map<String, String> getAllLevelAndCategoryRelation(List<WordListImportDto> list) {
        Set<String> allRelationCodes = new HashSet<>();
        list.stream().map(WordListImportDto::getRelationCodes).forEach(allRelationCodes::addAll);
        List<String> allLevelAndCategoryRelationStr = categoryLevelRelationMapper.getLevelAndCategoryNameByCode(allRelationCodes);
        Map<String, String> allLevelAndCategoryRelation = new HashMap<>();
        if (CollectionUtils.isNotEmpty(allLevelAndCategoryRelationStr)){
            allLevelAndCategoryRelationStr.forEach(e->{
                String[] split = e.split(",");
                allLevelAndCategoryRelation.put(split[0], split[1]);
            });
        }
        return allLevelAndCategoryRelation;
    }

    /**
     * Book codes are written from column 2 onward in their original order; codes not in
     * allBookCodes get the error style, known ones keep the default style.
     */
    private void checkAndSetBookCodesErrorStyle(List<String> bookCodes, XSSFRow xssfRow,Set<String> allBookCodes) {
        for (int j = 0; j < bookCodes.size(); j++) {
            XSSFCell cell = xssfRow.createCell(j + 2);
            cell.setCellValue(bookCodes.get(j));
            if (!allBookCodes.contains(bookCodes.get(j))){
                //不存在的bookCode标红
                cell.setCellStyle(errorStyle(xssfRow.getSheet().getWorkbook()));
            }
        }
    }

    /**
     * Each call adds a new font and cell style to the workbook; callers call it once per error
     * cell.
     */
    private CellStyle errorStyle(XSSFWorkbook workbook) {
        XSSFFont errorFont = workbook.createFont();
        errorFont.setColor((short)10);
        CellStyle errorStyle = workbook.createCellStyle();
        errorStyle.setFont(errorFont);
        return errorStyle;
    }

    private String uploadToAli(Workbook workbook) {
        // lastRowNum 1 means only the two header rows exist, so no file is written and null is
        // returned.
        if (workbook.getSheetAt(0).getLastRowNum() > 1) {
            // The file goes to the JVM temp directory, named from excelName, a random UUID and
            // .xlsx, so concurrent imports do not collide on the name.
            String path = System.getProperty("java.io.tmpdir") + "/";
            String fileName = wordListConfigProperties.getExcelName() + "_" + UUID.randomUUID() + ".xlsx";
            String filePath = path + fileName;
            try (FileOutputStream fos = new FileOutputStream(filePath)){
                workbook.write(fos);
                // The path and name go to ossService.uploadAndDelFileByName and its data is
                // returned as the report link; a write failure is logged and rethrown unchecked,
                // which fails importWordListToDb before the insert thread starts.
                return (String) ossService.uploadAndDelFileByName(filePath, fileName).getData();
            } catch (IOException ioException){
                log.error(ioException);
                throw new UncheckedIOException(ioException);
            }
        }
        return null;
    }

    /**
     * Reads all four buckets for tempKey and appends them to the caller's lists. It answers with
     * the timeout error only when every entry is blank; otherwise each missing entry yields an
     * empty list.
     */
    private ResponseParams<String> strToList(String tempKey,
                                             List<WordListImportDto> categoryHasError,
                                             List<WordListImportDto> categoryChanged,
                                             List<WordListImportDto> saveToDb,
                                             List<WordListImportDto> wordIllegal) {
        String categoryHasErrorStr = redis.get("BOE:EN:LIST:ERROR:" + tempKey);
        String categoryChangedStr = redis.get("BOE:EN:LIST:CHANGED:" + tempKey);
        String saveToDbStr = redis.get("BOE:EN:LIST:SAVE:" + tempKey);
        String wordIllegalStr = redis.get("BOE:EN:LIST:ILLEGAL:" + tempKey);

        if (StringUtils.isBlank(categoryHasErrorStr) && StringUtils.isBlank(categoryChangedStr) && StringUtils.isBlank(saveToDbStr) && StringUtils.isBlank(wordIllegalStr)){
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null,"请求超时，请重新上传excel");
        }

        categoryHasError.addAll(parseStrToList(categoryHasErrorStr));
        categoryChanged.addAll(parseStrToList(categoryChangedStr));
        saveToDb.addAll(parseStrToList(saveToDbStr));
        wordIllegal.addAll(parseStrToList(wordIllegalStr));
        return null;
    }

    private List<WordListImportDto> parseStrToList(String str) {
        List<WordListImportDto> wordListImportDtos = new ArrayList<>();
        if (StringUtils.isNotBlank(str)){
            // Parses the JSON array into JSONObject elements and converts each to
            // WordListImportDto; a blank string gives an empty list.
            List<JSONObject> list = (List<JSONObject>) JSONObject.parseObject(str, List.class);
            if(CollectionUtils.isNotEmpty(list)){
                list.forEach(e->{
                    WordListImportDto wordListImportDto = JSONObject.toJavaObject(e, WordListImportDto.class);
                    wordListImportDtos.add(wordListImportDto);
                });
            }
        }
        return wordListImportDtos;
    }
}

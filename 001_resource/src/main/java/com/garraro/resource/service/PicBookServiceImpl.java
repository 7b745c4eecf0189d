/*
 * Serves picture-book data over HTTP. It covers detail pages, store and bookshelf listings,
 * reading-progress reports, availability checks, and creating, updating and deleting picture
 * books. Most reads go through two helpers: getPictureBooks finds the active picture books for a
 * code, and getBaseBookInfo finds the active base book behind one. The results are then merged
 * with goods, user-book and level data into response DTOs. Whether a book can be read depends on
 * the base book's shelves flag and English status, together with whether the user holds an active
 * user-book row. Multi-table writes run in one transaction, either through @Transactional or the
 * injected TransactionTemplate, and paged reads depend on PageHelper.startPage being called right
 * before the query it should page.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableDataCache;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.DateUtil;
import com.garraro.frame.common.util.OrderUtil;
import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.api.PicBookService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.LexileResTypeEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.BaseBook;
import com.garraro.resource.domain.BaseBookExample;
import com.garraro.resource.domain.Constant;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.CourseBookExample;
import com.garraro.resource.domain.Goods;
import com.garraro.resource.domain.GoodsExample;
import com.garraro.resource.domain.Level;
import com.garraro.resource.domain.LexileResTypeRel;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.PictureBook;
import com.garraro.resource.domain.PictureBookExample;
import com.garraro.resource.domain.PictureBookLevelRel;
import com.garraro.resource.domain.PictureBookLevelRelExample;
import com.garraro.resource.domain.ReadHistory;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.domain.UserBook;
import com.garraro.resource.domain.UserBookExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.GetPicBookInfoDto;
import com.garraro.resource.dto.PicBookStoreDto;
import com.garraro.resource.dto.PictureBookDto;
import com.garraro.resource.dto.getBookShelvesFlagDto;
import com.garraro.resource.dto.request.AddPicBookReq;
import com.garraro.resource.dto.request.AddReadCountReq;
import com.garraro.resource.dto.request.GetPicBookInfoReq;
import com.garraro.resource.dto.request.PicBookListReq;
import com.garraro.resource.dto.request.PicBookStoreReq;
import com.garraro.resource.dto.request.ReadRecordReq;
import com.garraro.resource.dto.request.picturebook.GetPicBooksByCodeRequest;
import com.garraro.resource.dto.sendgoods.FetchTypeEnum;
import com.garraro.resource.mapper.BaseBookMapper;
import com.garraro.resource.mapper.ConstantMapper;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.GoodsMapper;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.LexileResTypeMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.PictureBookLevelRelMapper;
import com.garraro.resource.mapper.PictureBookMapper;
import com.garraro.resource.mapper.ReadHistoryMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.mapper.UserBookMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.utils.MapUtils;
import com.garraro.resource.utils.ModeTransformUtils;
import com.garraro.resource.utils.ParseTypeUtils;
import com.garraro.resource.utils.Putil;
import com.garraro.resource.utils.ResponsePageResultUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.resource.utils.ValidationUtils;
import com.garraro.user.api.UserInfoService;
import com.github.pagehelper.PageHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Exposes the PicBookService operations as a Spring REST controller; the only state is the
 * injected mappers and services, so no per-request data is kept on the instance.
 */
@RestController
public class PicBookServiceImpl implements PicBookService {

    private static final Logger log = LogManager.getLogger(PicBookServiceImpl.class);

    @Autowired
    private PictureBookMapper pictureBookMapper;

    /**
     * Used by updatePicBook to run its checks and writes as one programmatic transaction;
     * returning an error response commits whatever already ran, and only a thrown runtime
     * exception rolls it back.
     */
    @Autowired
    private TransactionTemplate txTemplate;

    @Autowired
    private ResourceOccupantMapper resourceOccupantMapper;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private PictureBookLevelRelMapper pictureBookLevelRelMapper;

    @Autowired
    private BaseBookMapper baseBookMapper;

    @Autowired
    private UserBookMapper userBookMapper;

    @Autowired
    private ConstantMapper constantMapper;

    @Autowired
    private LevelMapper levelMapper;

    /**
     * Stores one ReadHistory row per reading-progress report and answers the reread check in
     * reviewPermissions.
     */
    @Autowired
    private ReadHistoryMapper historyMapper;

    @Autowired
    private CourseBookMapper courseBookMapper;

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private LexileResTypeMapper lexileResTypeMapper;

    @Autowired
    private LexileResTypeService lexileResTypeService;

    @Autowired
    private UserMissionMapper userMissionMapper;
    @Autowired
    private MissionMapper missionMapper;

    @Override
    public ResponseParams levelAddPicBook(@RequestBody PicBookListReq req) {
        // Reads the lexile read-range bounds for the requested level, which the paged query below
        // receives together with the level code.
        Level lev = levelMapper.selectReadRange(req.getLevelCode());
        // PageHelper pages only the next query run on this thread, so this call must stay directly
        // before getLevelAddPicBook; any mapper call placed between them would be paged instead.
        PageHelper.startPage(req.getPageNo(), req.getPageSize());
        List<PictureBook> levelAddPicBook = pictureBookMapper.getLevelAddPicBook(lev.getReadStartIndex(), lev.getReadEndIndex(), req.getLevelCode());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(levelAddPicBook));
    }

    @Override
    @EnableValidate
    @Transactional(rollbackFor = Exception.class)
    public ResponseParams readRecord(@RequestBody ReadRecordReq req) {
        // Anonymous readers get a success with false, and nothing is written.
        if (StringUtils.isEmpty(req.getUid())) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, false);
        }
        // Because of rollbackFor = Exception.class, an exception in the percentage update below
        // also undoes this history insert.
        Integer insertedRows = insertReadHistory(req);
        // Zero inserted rows is reported as READ_INSERT_ERROR, and the percentage update is
        // skipped.
        if (insertedRows == 0) {
            return ResponseParamUtils.build(RetCodeEnum.READ_INSERT_ERROR);
        }
        // Example: page 1 of 3 gives 0.3333…, formatted as "0.33"; page 3 of 3 gives "1.00".
        float percent = (float) req.getPageNum() / (float) req.getTotalPage();
        //小数点保留
        String format = new DecimalFormat("0.00").format(percent);
        // 1 means pages remain, 2 means the last page was reached, and 0 is kept when pageNum
        // exceeds totalPage.
        Integer lastReadStatus = 0;
        if (req.getTotalPage() > req.getPageNum()) {
            lastReadStatus = 1;
        } else if (Objects.equals(req.getTotalPage(), req.getPageNum())) {
            lastReadStatus = 2;
        }
        //修改用户绘本已读百分比
        userBookMapper.updateBookPercent(format, req.getUid(), req.getBookCode() , lastReadStatus);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);

    }

    /**
     * Builds the history row from the request, marking it finished only when pageNum equals
     * totalPage, and returns the mapper's inserted-row count.
     */
    private Integer insertReadHistory(@RequestBody ReadRecordReq req) {
        ReadHistory history = new ReadHistory();
        if (Objects.equals(req.getTotalPage(), req.getPageNum())) {
            history.setIsFinish(true);
        } else {
            history.setIsFinish(false);
        }
        history.setUid(req.getUid());
        history.setCreateTime(new Date());
        history.setEndTime(req.getEndTime());
        history.setReadStart(req.getReadStart());
        history.setPageNum(req.getPageNum());
        history.setReadModel(req.getReadModel());
        history.setTotalPage(req.getTotalPage());
        history.setReadIp(req.getReadIp());
        history.setPicBookCode(req.getBookCode());

        //添加阅读记录
        return historyMapper.insertSelective(history);
    }

    @EnableValidate
    @Override
    public ResponseParams addReadCount(@RequestBody AddReadCountReq req) {
        // Unknown or inactive picture-book codes return DATA_NOT_EXISTED with false; otherwise the
        // first active match supplies the base-book code.
        List<PictureBook> pictureBooks = getPictureBooks(req.getPicBookCode());
        if (CollectionUtils.isEmpty(pictureBooks)) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, false);
        }
        BaseBook baseBookInfo = getBaseBookInfo(pictureBooks.get(0).getBookCode());
        // The counter is raised in memory and the whole base-book row is written back with
        // updateByPrimaryKey.
        baseBookInfo.setReadeCount(baseBookInfo.getReadeCount() + 1);
        baseBookMapper.updateByPrimaryKey(baseBookInfo);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * 绘本详情
     * @param req
     * @return
     */
    @EnableValidate
    @Override
    @PostMapping("getPicBookInfo/v1")
    public ResponseParams getPicBookInfo(@RequestBody GetPicBookInfoReq req) {
        // Builds the detail view in layers: base-book fields, then picture-book fields, goods
        // price, purchase and availability flags, credits, level recommendations, the reread flag
        // and the lexile code. Each later layer can overwrite same-named properties set by an
        // earlier one.
        GetPicBookInfoDto dto = new GetPicBookInfoDto();
        List<PictureBook> pictureBooks = getPictureBooks(req.getPicBookCode());
        if (CollectionUtils.isEmpty(pictureBooks)) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, false);
        }
        PictureBook pictureBook = pictureBooks.get(0);
        //基础书籍信息
        BaseBook baseBookInfo = getBaseBookInfo(pictureBook.getBookCode());
        //属性拷贝
        BeanUtils.copyProperties(baseBookInfo, dto);
        dto.setVersion(String.valueOf(baseBookInfo.getEnVersion()));

        // fullScreen selects the iPhone resource URL, otherwise the normal URL; the store listings
        // use the same rule.
        if (req.getFullScreen()) {
            dto.setResourceUrl(baseBookInfo.getIphoneUrl());
        } else {
            dto.setResourceUrl(baseBookInfo.getNormalUrl());
        }

        // Copying the picture book second lets its same-named properties replace those just taken
        // from the base book, which is why bookCode, picBookCode and the introduction are set
        // explicitly right after.
        BeanUtils.copyProperties(pictureBook, dto);
        dto.setBookCode(pictureBook.getBookCode());
        dto.setPicBookCode(pictureBook.getPicBookCode());
        dto.setBookIntroduction(baseBookInfo.getBookIntroduction());

        // A missing or empty picture-book description falls back to the base book's introduction.
        if (dto.getDescription() == null || dto.getDescription().equals("")) {
            dto.setDescription(baseBookInfo.getBookIntroduction());
        }
        //设置封面
        dto.setCoverUrl(baseBookInfo.getCoverUrl());
        //设置出版社
        dto.setPublishName(baseBookInfo.getBookPressName());

        //价格
        GoodsExample goodsExample = new GoodsExample();
        // Goods are matched by item code equal to the picture-book code; only the first active row
        // supplies price fields, and checkPromotPrice may then swap in the promotion price.
        goodsExample.createCriteria().andStatusEqualTo("NORMAL").
                andItemCodeEqualTo(req.getPicBookCode());
        List<Goods> goods = goodsMapper.selectByExample(goodsExample);
        if (!CollectionUtils.isEmpty(goods)) {
            //属性拷贝
            BeanUtils.copyProperties(goods.get(0), dto);
            checkPromotPrice(dto, goods.get(0));
        }
        //是否购买
        UserBookExample userBookExample = new UserBookExample();
        // Ownership means an active user-book row for this uid whose bookCode holds the
        // picture-book code.
        userBookExample.createCriteria().andStatusEqualTo("NORMAL")
                .andBookCodeEqualTo(req.getPicBookCode()).andUidEqualTo(req.getUid());
        List<UserBook> userBooks = userBookMapper.selectByExample(userBookExample);
        // available is only ever cleared here, never set to true. Owners lose it only when English
        // status is NO, while non-owners also lose it when the book is shelved off, so shelving a
        // book off does not block readers who already own it.
        if (!CollectionUtils.isEmpty(userBooks)) {
            //已购买
            dto.setIsBuy(true);
            //上架配置
            if("NO".equals(baseBookInfo.getEnglishStatus())){
                dto.setAvailable(false);
            };
        } else {
            //未购买
            dto.setIsBuy(false);
            //阅读权限判断
            if (DataEnum.SHELVESFLAG.SHELVES_OFF.getValue().equals(baseBookInfo.getShelvesFlag())||"NO".equals(baseBookInfo.getEnglishStatus())) {
                dto.setAvailable(false);
            }
        }
        //评论家，配音.装帧,插画
        fillCredits(dto, pictureBooks);
        //根据能力值获取等级code
        Level level = levelMapper.getLevelByAbility(ParseTypeUtils.parseInteger(dto.getLexileLevel()));
        if(Objects.nonNull(level)){
            dto.setLevelCode(level.getLevelCode());
            dto.setLevelRecommend(getPicBookStoreDtos(req, dto));
        }
        //是否允许重读
        dto.setIsReadFinish(reviewPermissions(req.getUid(),dto.getPicBookCode()));
        // The lexile level code comes from lexileResTypeService, using the picture-book code and
        // its raw lexile level.
        dto.setLexileLevelCode(lexileResTypeService.getLexileLevelCode(pictureBook.getPicBookCode(), pictureBook.getLexileLevel()));
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, dto);
    }


    /**
     * Returns true when getReviewPermissions finds at least one history row for this user and
     * picture book, and false for an empty list; the result feeds isReadFinish.
     */
    private Boolean reviewPermissions(String uid, String picBookCode) {
        List<ReadHistory> histories = historyMapper.getReviewPermissions(uid, picBookCode);
        if (histories.size() != 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reads the constant rows for the base-book code and maps each known itemType onto one DTO
     * field; unrecognised types are ignored, and when a type appears more than once the last row
     * wins.
     */
    private void fillCredits(GetPicBookInfoDto dto, List<PictureBook> pictureBooks) {
        List<Constant> constants = constantMapper.selectConcatNameGroupTypeByCode(pictureBooks.get(0).getBookCode());
        List<String> strings = new ArrayList<>();
        for (Constant item : constants) {
            if (Objects.equals("AUTHOR_REVIEW", item.getItemType())) {
                dto.setReviewerMan(item.getItemName());
            }
            if (Objects.equals("AUTHOR_AUDIO", item.getItemType())) {
                dto.setRadioMan(item.getItemName());
            }
            //互动效果
            if (Objects.equals("AUTHOR_DESIGN", item.getItemType())) {
                dto.setInteractionEffect(item.getItemName());
            }
            //绘画
            if (Objects.equals("AUTHOR_ART", item.getItemType())) {
                dto.setPicHandle(item.getItemName());
            }
            //作者文本
            if (Objects.equals("AUTHOR_TEXT", item.getItemType())) {
                dto.setAuthorText(item.getItemName());
            }
            //预览图片
            if (Objects.equals("PREVIEW_IMG", item.getItemType())) {
                // A comma-separated value such as "a.jpg,b.jpg" becomes a two-element preview
                // list.
                dto.setPreImage(Arrays.asList(item.getItemName().split(",")));
            }

            if (Objects.equals("PREVIEW_VIDEO", item.getItemType())) {
                dto.setVideoUrl(item.getItemName());
            }
            //绘画
            if (Objects.equals("AUTHOR_PAINTING", item.getItemType())) {
                dto.setPainting(item.getItemName());
            }
            //纸质书价格
            if (Objects.equals("PICBOOKSRCPRICE", item.getItemType())) {
                dto.setPaperBookPrice(item.getItemName());
            }
        }
    }

    /**
     * Recommends other books at the same level. It falls back to LV1 when the level code is blank,
     * then lists that level through getUserPicBookStore with an empty type, which means an exact
     * level match, sorting by lexile level and normal URLs. It removes the book being viewed and
     * keeps at most four entries.
     */
    private List<PicBookStoreDto> getPicBookStoreDtos(@RequestBody GetPicBookInfoReq req, GetPicBookInfoDto dto) {
        if (StringUtils.isBlank(dto.getLevelCode())) {
            dto.setLevelCode(LevelEnum.LV1.getCode());
        }
        List<PicBookStoreDto> data = getUserPicBookStore(dto.getLevelCode(), false, req.getUid(),"");
        data.removeIf(next -> next.getPicBookCode().equals(req.getPicBookCode()));
        if (data.size() > 3) {
            // subList returns a view of the first four entries; for example, seven candidates
            // become four.
            data = data.subList(0, 4);
        }
        return data;
    }

    @EnableDataCache(resourceName = {"GoodsMapper", "PictureBookMapper", "PictureBookLevelRelMapper", "BaseBookMapper",
            "UserBookMapper", "LexileResTypeMapper"}, clazz = PicBookService.class)
    @RequestMapping(value = "picBookStore/v1", method = RequestMethod.POST)
    public ResponseParams picBookStore(@RequestBody PicBookStoreReq req) {
        log.info("APP我的绘本---> {}", JSONObject.toJSONString(req));
        // The BUY type returns the user's own books through picBookStoreBuy; any other type lists
        // on-sale books through getUserPicBookStore, where COMMAND changes the level filter and
        // the sort.
        if (FetchTypeEnum.BUY.getCode().equals(req.getType())) {
            List<PicBookStoreDto> picBookStoreDtos = picBookStoreBuy(req.getUid(), req.getFullScreen());
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, picBookStoreDtos);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, getUserPicBookStore(req.getLevelCode(), req.getFullScreen(), req.getUid(), req.getType()));
    }


    /**
     * Starts from on-sale BOOK goods and keeps those whose item code has an active level relation
     * matching the level filter. Each kept item is enriched from its picture book and base book,
     * marked with whether the user owns it, and the finished list is sorted by type.
     */
    private ArrayList<PicBookStoreDto> getUserPicBookStore(String levelCode, Boolean fullScreen, String uid,String type) {
        ArrayList<PicBookStoreDto> arrayList = new ArrayList<>();

        //查询出所有上架的绘本编码
        List<Goods> goods = selectOnSellPicBook();
        if (CollectionUtils.isEmpty(goods)) {
            return arrayList;
        }
        // Owned codes are loaded once up front and checked per item with contains, rather than
        // queried per book.
        List<String> userBooks = getUserBooks(uid);
        //获取所有绘本编号
        List<String> picBookCode = goods.stream().map(Goods::getItemCode).collect(Collectors.toList());
        //查询level关联表
        PictureBookLevelRelExample pictureBookLevelRelExample = new PictureBookLevelRelExample();
        PictureBookLevelRelExample.Criteria criteria = pictureBookLevelRelExample.createCriteria();
        // COMMAND requires a level and includes every level code that compares at or below it,
        // returning an empty list when the level is blank. Other types filter to the exact level
        // when one is given and otherwise take all levels.
        if("COMMAND".equalsIgnoreCase(type)){
            if(StringUtils.isBlank(levelCode)){
                return arrayList; }
            criteria.andLevelCodeLessThanOrEqualTo(levelCode);
        }else {
            if(StringUtils.isNotBlank(levelCode)){
                criteria.andLevelCodeEqualTo(levelCode);
            }
        }
        // Restricting the relation query to the on-sale codes means only goods listed above can
        // enter the map.
        criteria.andPicBookCodeIn(picBookCode).andStatusEqualTo("NORMAL");

        List<PictureBookLevelRel> pictureBookLevelRels = pictureBookLevelRelMapper.selectByExample(pictureBookLevelRelExample);
        // The map is keyed by picture-book code, so membership in it decides which goods are
        // listed and which level code each entry gets.
        Map<String, PictureBookLevelRel> pictureBookLevelRelMap = ModeTransformUtils.getCodeAndDomainMap(pictureBookLevelRels, "picBookCode");
        goods.forEach(g -> {
            PicBookStoreDto picBookStoreDto = new PicBookStoreDto();
            //是否包含了该绘本
            if (pictureBookLevelRelMap.containsKey(g.getItemCode())) {
                // When no active picture book exists for the goods item, the entry is still added,
                // with goods data and the goods name only.
                List<PictureBook> pictureBooks = getPictureBooks(g.getItemCode());
                String bookName = null;
                if (!CollectionUtils.isEmpty(pictureBooks)) {
                    picBookStoreDto.setLexileLevelCode(lexileResTypeService.getLexileLevelCode(g.getItemCode(), pictureBooks.get(0).getLexileLevel()));
                    picBookStoreDto.setLexileLevel((pictureBooks.get(0).getLexileLevel()));
                    //基本信息
                    BaseBook baseBookInfo = getBaseBookInfo(pictureBooks.get(0).getBookCode());
                    // Shelved-off books and books with English status NO are left out; the return
                    // only ends this lambda call and acts as a continue.
                    if (DataEnum.SHELVESFLAG.SHELVES_OFF.getValue().equals(baseBookInfo.getShelvesFlag()) || "NO".equals(baseBookInfo.getEnglishStatus())) {
                        //绘本不是英语达人
                        return;
                    }
                    picBookStoreDto.setBookCode(baseBookInfo.getBookCode());
                    picBookStoreDto.setCoverUrl(baseBookInfo.getCoverUrl());
                    if (fullScreen) {
                        picBookStoreDto.setResourceUrl(baseBookInfo.getIphoneUrl());
                    } else {
                        picBookStoreDto.setResourceUrl(baseBookInfo.getNormalUrl());
                    }
                    picBookStoreDto.setBookIntroduction(baseBookInfo.getBookIntroduction());
                    picBookStoreDto.setBookScore(baseBookInfo.getBookScore());
                    picBookStoreDto.setTags(baseBookInfo.getTags());
                    picBookStoreDto.setVersion(String.valueOf(baseBookInfo.getEnVersion()));
                    bookName = baseBookInfo.getBookName();
                }
                picBookStoreDto.setGoodsCode(g.getGoodsCode());
                picBookStoreDto.setGoodsPrice(g.getGoodsPrice());
                picBookStoreDto.setGoodsPriceStone(g.getGoodsPriceStone());
                // The base book's name is preferred; the goods name is used only when no picture
                // book was found.
                picBookStoreDto.setGoodsName(bookName == null ? g.getGoodsName() : bookName);
                picBookStoreDto.setLevelCode(pictureBookLevelRelMap.get(g.getItemCode()).getLevelCode());
                picBookStoreDto.setPicBookCode(g.getItemCode());
                picBookStoreDto.setBought(userBooks.contains(g.getItemCode()));
                arrayList.add(picBookStoreDto);
            }
        });
        //按类型排序
        sortByType(arrayList, uid, type);
        return arrayList;
    }

    /**
     * Returns the bookCode of each active user-book row for uid, or an empty list, so callers can
     * use contains without a null check.
     */
    private List<String> getUserBooks(String uid) {
        List<String> result = new ArrayList<>();
        UserBookExample userBookExample = new UserBookExample();
        userBookExample.createCriteria().andUidEqualTo(uid).andStatusEqualTo("NORMAL");
        List<UserBook> userBooks = userBookMapper.selectByExample(userBookExample);
        if(CollectionUtils.isEmpty(userBooks)){
            return result;
        }
        result = userBooks.stream().map(UserBook::getBookCode).collect(Collectors.toList());
        return result;
    }

    /**
     * COMMAND sorts first by level code, compared as strings so the order follows characters, then
     * by lexile level parsed as an integer. Other types sort by lexile level alone.
     */
    private void sortByType(ArrayList<PicBookStoreDto> arrayList, String uid, String type) {
        if("COMMAND".equalsIgnoreCase(type)){
            arrayList.sort((o1, o2) -> {
                if(o1.getLevelCode().equals(o2.getLevelCode())){
                    return ParseTypeUtils.parseInteger(o1.getLexileLevel()).compareTo(ParseTypeUtils.parseInteger(o2.getLexileLevel()));
                }
                return o1.getLevelCode().compareTo(o2.getLevelCode());
            });
        }else {
            arrayList.sort(Comparator.comparing(o->ParseTypeUtils.parseInteger(o.getLexileLevel())));
        }
    }

    /**
     * Sorts levels by level code. Within one level, owned books come before unowned ones, and
     * owned books are ordered by create time, with update time deciding otherwise. If the user
     * owns none of the listed books, the list is returned unchanged.
     */
    private ArrayList<PicBookStoreDto> sort(ArrayList<PicBookStoreDto> arrayList, String uid) {
        List<String> picBookCodes = arrayList.stream().map(PicBookStoreDto::getPicBookCode).collect(Collectors.toList());
        UserBookExample userBookExample = new UserBookExample();
        userBookExample.createCriteria().andUidEqualTo(uid).andStatusEqualTo("NORMAL").andBookCodeIn(picBookCodes);
        List<UserBook> userBookList = userBookMapper.selectByExample(userBookExample);
        if (CollectionUtils.isEmpty(userBookList)) {
            return arrayList;
        }
        Map<String, UserBook> userBookMap = ModeTransformUtils.getCodeAndDomainMap(userBookList, "bookCode");
        arrayList.sort((o1, o2) -> {
            if (o1.getLevelCode().equals(o2.getLevelCode())) {
                UserBook book1 = userBookMap.get(o1.getPicBookCode());
                UserBook book2 = userBookMap.get(o2.getPicBookCode());
                if (Objects.isNull(book1) && Objects.isNull(book2)) {
                    return 0;
                } else if (Objects.isNull(book1) && Objects.nonNull(book2)) {
                    return 1;
                }else if(Objects.nonNull(book1)&&(Objects.isNull(book2))){
                    return -1;
                }else {
                    if (book1.getCreateTime() == book2.getCreateTime()) {
                        return book1.getUpdateTime().compareTo(book2.getUpdateTime());
                    } else {
                        return book1.getCreateTime().compareTo(book2.getCreateTime());
                    }
                }
            }
            return o1.getLevelCode().compareTo(o2.getLevelCode());
        });
        return arrayList;
    }

    /**
     * Lists the user's active user books in the order set by the SQL clause: last read status,
     * then most recent read, then newest. Each is enriched from its level relation, picture book
     * and base book, and books without an active picture book are skipped.
     */
    private List<PicBookStoreDto> picBookStoreBuy(String uid, boolean fullScreen) {

        ArrayList<PicBookStoreDto> arrayList = new ArrayList<>();

        //查询出用户已绑定的绘本
        UserBookExample userBookExample = new UserBookExample();
        userBookExample.createCriteria().andUidEqualTo(uid).andStatusEqualTo("NORMAL");
        userBookExample.setOrderByClause("last_read_status ,last_read_time DESC ,create_time DESC");
        List<UserBook> userBooks = userBookMapper.selectByExample(userBookExample);
        //判断 userBook 查看是否购买
        userBooks.forEach(picbook -> {
            PicBookStoreDto picBookStoreDto = new PicBookStoreDto();
            //根据绘本code查询绘本code
            PictureBookLevelRelExample pictureBookLevelRelExample = new PictureBookLevelRelExample();
            pictureBookLevelRelExample.createCriteria().andPicBookCodeEqualTo(picbook.getBookCode()).andStatusEqualTo("NORMAL");
            List<PictureBookLevelRel> pictureBookLevelRels = pictureBookLevelRelMapper.selectByExample(pictureBookLevelRelExample);
            //已绑定的data
            if (pictureBookLevelRels != null && pictureBookLevelRels.size() > 0) {
                // A book with several active level relations takes the first one returned; with
                // none, levelCode stays unset.
                picBookStoreDto.setLevelCode(pictureBookLevelRels.get(0).getLevelCode());
            }
            //绘本信息
            List<PictureBook> pictureBooks = getPictureBooks(picbook.getBookCode());
            if (pictureBooks == null || pictureBooks.size() == 0) {
                //已购买的书籍没有绑定绘本
                return;
            }
            picBookStoreDto.setLexileLevelCode(lexileResTypeService.getLexileLevelCode(pictureBooks.get(0).getPicBookCode(), pictureBooks.get(0).getLexileLevel()));
            picBookStoreDto.setLexileLevel((pictureBooks.get(0).getLexileLevel()));
            picBookStoreDto.setPicBookCode(pictureBooks.get(0).getPicBookCode());
            BaseBook baseBookInfo = getBaseBookInfo(pictureBooks.get(0).getBookCode());
            picBookStoreDto.setCoverUrl(baseBookInfo.getCoverUrl());
            picBookStoreDto.setBookCode(baseBookInfo.getBookCode());
            picBookStoreDto.setVersion(String.valueOf(baseBookInfo.getEnVersion()));
            picBookStoreDto.setGoodsName(baseBookInfo.getBookName());
            if (fullScreen) {
                picBookStoreDto.setResourceUrl(baseBookInfo.getIphoneUrl());
            } else {
                picBookStoreDto.setResourceUrl(baseBookInfo.getNormalUrl());
            }
            //无权限阅读
            if ("NO".equals(baseBookInfo.getEnglishStatus())) {
                picBookStoreDto.setAvailable(false);
            }
            arrayList.add(picBookStoreDto);
        });
        return arrayList;
    }

    /**
     * Orders by last read status ascending and, within one status, by last read time descending,
     * mirroring the first two keys of the SQL order clause in picBookStoreBuy.
     */
    private void userBookSort(List<UserBook> userBooks) {
        userBooks.sort((o1, o2) -> {
            if (Objects.equals(o1.getLastReadStatus(), o2.getLastReadStatus())) {
                return -((o1.getLastReadTime()).compareTo(o2.getLastReadTime()));
            } else {
                return o1.getLastReadStatus().compareTo(o2.getLastReadStatus());
            }
        });
    }

    /**
     * Returns the first active base book with this code. For a blank code or no match it returns a
     * new empty BaseBook, so callers get an object with null fields rather than null.
     */
    private BaseBook getBaseBookInfo(String bookCode) {
        BaseBook result = new BaseBook();
        if (StringUtils.isBlank(bookCode)) {
            return result;
        }
        BaseBookExample baseBookExample = new BaseBookExample();
        baseBookExample.createCriteria().andStatusEqualTo("NORMAL").andBookCodeEqualTo(bookCode);
        List<BaseBook> baseBooks = baseBookMapper.selectByExample(baseBookExample);
        if (!CollectionUtils.isEmpty(baseBooks)) {
            return baseBooks.get(0);
        }
        return result;
    }

    /**
     * Returns every active picture book with this code; callers use the first element and treat an
     * empty list as not found.
     */
    private List<PictureBook> getPictureBooks(String picBookCode) {
        PictureBookExample pictureBookExample = new PictureBookExample();
        pictureBookExample.createCriteria().andStatusEqualTo("NORMAL").
                andPicBookCodeEqualTo(picBookCode);
        return pictureBookMapper.selectByExample(pictureBookExample);
    }

    @Override
    public List<Goods> selectOnSellPicBook() {
        // Active goods of type BOOK in SALING state; each itemCode is a picture-book code, which
        // the store listing maps to level relations.
        GoodsExample goodsExample = new GoodsExample();
        goodsExample.createCriteria().andStatusEqualTo("NORMAL").andGoodsStateEqualTo("SALING").andGoodsTypeEqualTo("BOOK");
        return goodsMapper.selectByExample(goodsExample);
    }

    /**
     * 获取绘本列表-分页
     *
     * @param req
     * @return
     */
    @RequestMapping(value = "picBookList/v1", method = RequestMethod.POST)
    public ResponseParams picBookList(@RequestBody PicBookListReq req) {
        log.info("绘本列表分页-----> {}", JSONObject.toJSONString(req));
        // When a name is given, two OR-ed criteria groups are built: book name like the name, or
        // series name like it, each limited to NORMAL status. A level code narrows both groups to
        // the level's lexile read range.
        PictureBookExample pictureBookExample = new PictureBookExample();
        PictureBookExample.Criteria normal = pictureBookExample.createCriteria().andStatusEqualTo("NORMAL");
        PictureBookExample.Criteria series = null;
        pictureBookExample.setOrderByClause("update_time desc");
        if (StringUtils.isNotEmpty(req.getName())) {
            //按照名称搜索
            normal.andBookNameLike(req.getName());
            // or() starts a separate criteria group, so it has to repeat the status filter and,
            // below, the level range to match the first group.
            series = pictureBookExample.or().andSeriesNameLike(req.getName()).andStatusEqualTo("NORMAL");
        }
        if (StringUtils.isNotEmpty(req.getLevelCode())) {
            Level level = levelMapper.selectReadRange(req.getLevelCode());
            normal.andLexileLevelBetween(level.getReadStartIndex(), level.getReadEndIndex());
            if (series != null) {
                series.andLexileLevelBetween(level.getReadStartIndex(), level.getReadEndIndex());
            }
        }
        // startPage pages whichever mapper query runs next, either selectUnusedPictureBook or
        // selectByExample below, so nothing may run in between.
        PageHelper.startPage(req.getPageNo(), req.getPageSize());
        List<PictureBook> pictureBooks = null;
        //指定级别未占用
        if (StringUtils.isNotEmpty(req.getApplyType())) {
        	// With an applyType, the whole request is converted to a map for the unused-book
        	// query, and no goods filtering or use status is applied.
        	Map map = MapUtils.java2Map(req);
        	pictureBooks = pictureBookMapper.selectUnusedPictureBook(map );
        } else {
        	//搜索全部
        	pictureBooks = pictureBookMapper.selectByExample(pictureBookExample );
        	
        	// Filtering happens after paging, so a page can hold fewer items than pageSize.
        	Iterator<PictureBook> iterator = pictureBooks.iterator();
        	dropUnsoldAndSetUseStatus(iterator, req.getClientType());
        }
        
        pictureBooks.forEach(pictureBook -> {
            BaseBook baseBookInfo = getBaseBookInfo(pictureBook.getBookCode());
            pictureBook.setCoverUrl(baseBookInfo.getCoverUrl());
            pictureBook.setGoodsName(pictureBook.getBookName());
            pictureBook.setBookIntroduction(baseBookInfo.getBookIntroduction());
            pictureBook.setBookScore(baseBookInfo.getBookScore());
            // lexileLevel is overwritten with the lexile level code before the list is returned.
            pictureBook.setLexileLevel(lexileResTypeService.getLexileLevelCode(pictureBook.getPicBookCode(), pictureBook.getLexileLevel()));
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, Putil.build(pictureBooks));
    }

    /**
     * For every client except OTS, books with no active on-sale BOOK goods are removed through the
     * iterator, which allows removal during the loop. Each remaining book gets useStatus Y when an
     * active PICTUREBOOK occupant points at its id, and N otherwise.
     */
    private void dropUnsoldAndSetUseStatus(Iterator<PictureBook> iterator, String client) {
    	while (iterator.hasNext()) {
    		PictureBook item = iterator.next();
    		//goods
    		if (!"OTS".equals(client)) {
    			GoodsExample goodsExample = new GoodsExample();
    			goodsExample.createCriteria().andStatusEqualTo("NORMAL").
    			andGoodsTypeEqualTo("BOOK").andItemCodeEqualTo(item.getPicBookCode()).andGoodsStateEqualTo("SALING");
    			List<Goods> goods = goodsMapper.selectByExample(goodsExample );
    			if (goods.size() == 0) {
    				iterator.remove();
    				continue;
    			}
    		}
    		ResourceOccupantExample example = new ResourceOccupantExample();
    		example.createCriteria().andResIdEqualTo((long)item.getId()).andStatusEqualTo("NORMAL")
    		.andResTypeEqualTo("PICTUREBOOK");
    		List<ResourceOccupant> resourceOccupants = resourceOccupantMapper.selectByExample(example );
    		if (!CollectionUtils.isEmpty(resourceOccupants)) {
    			item.setUseStatus("Y");
    		}else {
    			item.setUseStatus("N");
    		}
		}
    }

    /**
     * 查询绘本通过id
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "getInfoById/v1", method = RequestMethod.GET)
    public ResponseParams getInfoById(@RequestParam("id") Integer id) {
        // Returns the raw picture book by primary key, adding the lexile resource type code when a
        // relation exists for its picture-book code; a null id gives PARAM_ERROR.
        log.info("绘本通过id查询-----> {}", id);
        if (id == null) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        PictureBook pictureBook = pictureBookMapper.selectByPrimaryKey(id);
        if (pictureBook == null) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        //配置信息
        LexileResTypeRel lexileResTypeRel = lexileResTypeMapper.selectByResCode(pictureBook.getPicBookCode());
        //获取等级信息
        if(lexileResTypeRel!=null) {
        	pictureBook.setLexileResTypeCode(lexileResTypeRel.getLexileResTypeCode());
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, pictureBook);
    }

    /**
     * 新增、修改、删除--》
     *
     * @param res
     * @return
     */
    @RequestMapping(value = "updatePicBook/v1", method = RequestMethod.POST)
    public ResponseParams updatePicBook(@RequestBody AddPicBookReq res) {
        // One endpoint performs three actions, chosen from the request: status EXCEPTION with an
        // id deletes, a missing id creates, and an id without that status updates. All of them run
        // inside the template's transaction.
        log.info("绘本新增/删除/修改-----> {}", JSONObject.toJSONString(res));
        PictureBook pictureBook = new PictureBook();
        BeanUtils.copyProperties(res, pictureBook);
        return txTemplate.execute(tx -> {
            // Deletion goes ahead only when no active occupant records this picture book as a
            // PICTUREBOOK resource; otherwise DELETE_FILL is returned and nothing changes.
            if ("EXCEPTION".equals(res.getStatus()) && res.getId() != null) {
                //查询是否使用--》
                ResourceOccupantExample example = new ResourceOccupantExample();
                example.createCriteria().andResTypeEqualTo("PICTUREBOOK").andResIdEqualTo((long) res.getId())
                        .andStatusEqualTo("NORMAL");
                List<ResourceOccupant> resourceOccupants = resourceOccupantMapper.selectByExample(example);
                if (CollectionUtils.isEmpty(resourceOccupants)) {
                    // The row is updated rather than removed, using the request's fields, which
                    // carry the EXCEPTION status.
                    pictureBookMapper.updateByPrimaryKeySelective(pictureBook);
                    //删除绘本占用
                    ResourceOccupantExample occupantExample = new ResourceOccupantExample();
                    // Removes the BOOK occupancy that creation recorded with this picture book as
                    // the occupant.
                    occupantExample.createCriteria().andOccupantIdEqualTo((long) pictureBook.getId()).
                            andOccupantTypeEqualTo("PICTUREBOOK");
                    resourceOccupantMapper.deleteByExample(occupantExample);
                    //删除配置信息
                    PictureBook record = pictureBookMapper.selectByPrimaryKey(res.getId());
					if(record!=null) {
						LexileResTypeRel lexileResTypeRel = LexileResTypeRel.builder().resType("PICTURE")
								.resCode(record.getPicBookCode()).build();
						lexileResTypeMapper.deleteByResCodeAndType(lexileResTypeRel);
					}
                    return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
                } else {
                    //正在使用,无法删除
                    return ResponseParamUtils.build(RetCodeEnum.DELETE_FILL);
                }
            }
            //非法参数
            String entity = ValidationUtils.validateEntity(res);
            if (StringUtils.isNotEmpty(entity)) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
            }
            if (res.getId() == null) {
                //查询绘本是否在整本课程使用
                CourseBookExample example = new CourseBookExample();
                // A base book already used by an active course book cannot become a new picture
                // book; EXISTS_IN_COURSE_BOOK is returned instead.
                example.createCriteria().andBookCodeEqualTo(res.getBookCode()).andStatusEqualTo("NORMAL");
                List<CourseBook> courseBookList = courseBookMapper.selectByExample(example);
                if (!CollectionUtils.isEmpty(courseBookList)) {
                    //绘本在整本课程使用，不可添加
                    return ResponseParamUtils.build(RetCodeEnum.EXISTS_IN_COURSE_BOOK);
                }
                pictureBook.setCreateTime(new Date());
                // forAge must hold at least two entries; for example, [3, 6] is stored as "3,6".
                pictureBook.setForAge(res.getForAge().get(0) + "," + res.getForAge().get(1));
                //生成绘本code
                pictureBook.setPicBookCode(OrderUtil.createNo("PB", 1));
                pictureBook.setStatus("NORMAL");
                int i = pictureBookMapper.insertSelective(pictureBook);
                if (i == 1) {
                    //添加绘本占用
                    ResourceOccupant occupant = new ResourceOccupant();
                    // The occupant links the base book (resCode with type BOOK) to the new picture
                    // book's id, read from pictureBook after the insert; the delete branch removes
                    // it again.
                    occupant.setResCode(pictureBook.getBookCode());
                    occupant.setResType("BOOK");
                    occupant.setOccupantType("PICTUREBOOK");
                    occupant.setOccupantId((long) pictureBook.getId());
                    occupant.setCreateTime(new Date());
                    occupant.setStatus("NORMAL");
                    resourceOccupantMapper.insertSelective(occupant);
					//添加绘本等级信息
					if (res.getLexileResTypeCode() != null && !res.getLexileResTypeCode().equals("")) {
						LexileResTypeRel record = LexileResTypeRel.builder().lexileResTypeCode(res.getLexileResTypeCode()).
								resType("PICTURE").resCode(pictureBook.getPicBookCode()).build();
						lexileResTypeMapper.insertSelective(record);
					}
                    return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
                } else {
                    //插入成功条数为0
                    return ResponseParamUtils.build(RetCodeEnum.INSERT_FILL);
                }
            } else {
                //修改绘本
                List forAge = res.getForAge();
                pictureBook.setForAge(forAge.get(0) + "," + forAge.get(1));
                pictureBookMapper.updateByPrimaryKeySelective(pictureBook);
				// For the NP type, a separate record holding only the id and an empty lexileLevel
				// is written, so that only the stored lexile level changes.
				if (LexileResTypeEnum.NP.getCode().equals(res.getLexileResTypeCode())){
					PictureBook item = new PictureBook();
					item.setLexileLevel("");
					item.setId(res.getId());
					pictureBookMapper.updateByPrimaryKeySelective(item);
				}
                //修改配置信息
                PictureBook record = pictureBookMapper.selectByPrimaryKey(res.getId());
                if(record!=null) {
                LexileResTypeRel lexileResTypeRel = LexileResTypeRel.builder()
                		.lexileResTypeCode(res.getLexileResTypeCode())
                        .resType("PICTURE").resCode(record.getPicBookCode()).build();
                // An existing lexile relation is updated with whatever code was sent; a new
                // relation is inserted only when a non-empty code was sent.
                if (lexileResTypeMapper.selectByResCode(record.getPicBookCode()) != null) {
                    lexileResTypeMapper.udpateByResCodeAndType(lexileResTypeRel);
                } else if (StringUtils.isNotEmpty(res.getLexileResTypeCode())) {
                    lexileResTypeMapper.insertSelective(lexileResTypeRel);
                }
                }
                return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
            }
        });
    }

    @EnableValidate
    @Override
    public ResponseParams<List<PictureBookDto>> getPicBooksByCode(@RequestBody GetPicBooksByCodeRequest req) {
        log.info("getPicBooks --- req :{}", req);
        // Requires either a single code or a non-empty list; when both are given they are combined
        // with AND. No status filter is applied, and an empty result is a success with null data.
        if (req.getPicBookCode() == null && (req.getPicBookCodes() == null || req.getPicBookCodes().isEmpty())) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        PictureBookExample exam = new PictureBookExample();
        PictureBookExample.Criteria crit = exam.createCriteria();
        if (StringUtils.isNotEmpty(req.getPicBookCode())) {
            crit.andPicBookCodeEqualTo(req.getPicBookCode());
        }
        if (req.getPicBookCodes() != null) {
            crit.andPicBookCodeIn(req.getPicBookCodes());
        }
        List<PictureBook> list = pictureBookMapper.selectByExample(exam);
        if (list == null || list.isEmpty()) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }
        List<PictureBookDto> result = new ArrayList<>();
        for (PictureBook book : list) {
            PictureBookDto dto = new PictureBookDto();
            // Each entity is copied into a new PictureBookDto by matching property names.
            BeanUtils.copyProperties(book, dto);
            result.add(dto);
        }
        list = null;
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @Override
    public ResponseParams<Boolean> getBookShelvesFlag(@RequestBody getBookShelvesFlagDto request) {
        // Answers whether a book may be read. The answer starts as true and is only ever cleared;
        // a mission id selects the mission path, otherwise the book code and uid are used.
        Boolean available = true;
        String missionId = request.getMissionId();
        if(missionId!=null&&!missionId.equals("")){
            //根据任务ID查询用户绘本信息
            Integer resourceId=null;
            // missionId must be numeric, since Long.valueOf throws NumberFormatException
            // otherwise; a missing or deleted (isDel 1) user mission gives MISSION_NOT_EXISTS.
            UserMission userMission = userMissionMapper.selectByPrimaryKey(Long.valueOf(missionId));
            if(userMission==null||userMission.getIsDel().equals(1)){
                return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
            }
            if(userMission!=null){
                //获取任务对应的资源id
                Mission mission = missionMapper.selectByMissionCode(userMission.getMissionCode());
                if(mission==null||"DELETE".equals(mission.getStatus())){
                    return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
                }
                resourceId=mission.getResourceId();
            }
            //根据资源id获取书籍信息
            BaseBook baseBook = baseBookMapper.selectBookByResourceId(resourceId);
            if(baseBook==null){
                return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
            }
            if(DataEnum.SHELVESFLAG.SHELVES_OFF.getValue().equals(baseBook.getShelvesFlag())||"NO".equals(baseBook.getEnglishStatus())){
                available = false;
            }
        }else{
            //基本信息
            BaseBook baseBook = baseBookMapper.selectByBookCode(request.getBookCode());
            if(baseBook==null){
                return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
            }
            //已经购买情况下绘本是否下架，如果下架不影响阅读（判断绘本下架时候进行判断）
            //绘本可以阅读则满足买过开放阅读，不买不能看
            //查询出用户已绑定的绘本
            UserBookExample userBookExample = new UserBookExample();
            // The query filters by uid and status only, so the owned branch is taken whenever the
            // user has any active user book.
            userBookExample.createCriteria().andUidEqualTo(request.getUid()).andStatusEqualTo("NORMAL");
            userBookExample.setOrderByClause("last_read_status ,last_read_time DESC ,create_time DESC");
            List<UserBook> userBooks = userBookMapper.selectByExample(userBookExample);
            //判断 userBook 查看是否购买
            if(userBooks!=null&&userBooks.size()>0){
                if("NO".equals(baseBook.getEnglishStatus())){
                    available = false;
                }
            }else{
                // Users without books need a goods row for the book code; the book is then
                // unavailable when shelved off, when English status is NO, or when the goods state
                // is OVER_SALE.
                Goods goods = goodsMapper.selectByBookCode(request.getBookCode());
                if(goods==null){
                    return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
                }
                if (DataEnum.SHELVESFLAG.SHELVES_OFF.getValue().equals(baseBook.getShelvesFlag()) || "NO".equals(baseBook.getEnglishStatus())||goods.getGoodsState().equals("OVER_SALE")) {
                    available = false;
                }
            }
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, available);

    }

    /**
     * Replaces goodsPrice with the promotion price only when that price and both window bounds are
     * set and DateUtil.isEffectiveDate accepts the current time for the window; otherwise the
     * regular price copied earlier stays.
     */
    private void checkPromotPrice(GetPicBookInfoDto dto, Goods goods) {
        if (Objects.isNull(goods) || Objects.isNull(dto)) {
            return;
        }
        if (Objects.isNull(goods.getGoodsPromotPrice())) {
            return;
        }
        if (Objects.isNull(goods.getGoodsPromotTimeStart()) || Objects.isNull(goods.getGoodsPromotTimeEnd())) {
            return;
        }
        if (!DateUtil.isEffectiveDate(new Date(), goods.getGoodsPromotTimeStart(), goods.getGoodsPromotTimeEnd())) {
            return;
        }
        dto.setGoodsPrice(goods.getGoodsPromotPrice());
    }
}

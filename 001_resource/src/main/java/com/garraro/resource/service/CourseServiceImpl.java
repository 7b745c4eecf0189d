/*
 * Serves course administration: picking books with a stone count, reading, creating and updating
 * courses, attaching a video, and keeping an ordered question list per course. Each method builds
 * Example criteria and runs them through MyBatis mappers, and PageHelper.startPage sits right
 * before the query it pages. Creating a course or adding questions also writes resource-occupant
 * rows, which record what a course uses, and lexile relation rows keyed by course code.
 * updateCourse and courseQuestionDel read those occupant rows back, to refuse a status change or
 * mark rows as EXCEPTION. The stone multiplier comes from the cache key COURSE_STONE_CARDINAL and
 * falls back to 3.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.OrderUtil;
import com.garraro.resource.api.CourseService;
import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.constants.LexileResTypeEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.BaseBook;
import com.garraro.resource.domain.BaseBookExample;
import com.garraro.resource.domain.CouresQuestion;
import com.garraro.resource.domain.CouresQuestionExample;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.CourseBookExample;
import com.garraro.resource.domain.LexileResTypeRel;
import com.garraro.resource.domain.PictureBook;
import com.garraro.resource.domain.PictureBookExample;
import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.dto.CourseListDto;
import com.garraro.resource.dto.CourseQuestionListDto;
import com.garraro.resource.dto.request.AddCourseQestionRes;
import com.garraro.resource.dto.request.BaseBookListRes;
import com.garraro.resource.dto.request.ChangeCourseQuestionIndexRes;
import com.garraro.resource.dto.request.CourseQuestionListReq;
import com.garraro.resource.dto.request.CourseRequest;
import com.garraro.resource.dto.request.CourseVedioReq;
import com.garraro.resource.dto.request.GetCourseInfoReq;
import com.garraro.resource.mapper.BaseBookMapper;
import com.garraro.resource.mapper.CouresQuestionMapper;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.LexileResTypeMapper;
import com.garraro.resource.mapper.PictureBookMapper;
import com.garraro.resource.mapper.ResQuestionMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.utils.Putil;
import com.garraro.resource.utils.RedisAssistUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CourseServiceImpl implements CourseService {
    private static final Logger log = LogManager.getLogger(CourseServiceImpl.class);
    @Autowired
    private DistributedCache redis;
    @Autowired
    private CourseBookMapper courseBookMapper;
    @Autowired
    private BaseBookMapper baseBookMapper;
    @Autowired
    private CouresQuestionMapper couresQuestionMapper;
    @Autowired
    private ResQuestionMapper resQuestionMapper;
    @Autowired
    private ResourceOccupantMapper resourceOccupantMapper;
    @Autowired
    private PictureBookMapper pictureBookMapper;
    @Autowired
    private LexileResTypeMapper lexileResTypeMapper;
    @Autowired
    private LexileResTypeService lexileResTypeService;

    @Override
    public ResponseParams selectBookList(@RequestBody BaseBookListRes res) {
        log.info("课程/绘本 选取动画书接口--{}",res);
        // PageHelper pages only the next query run on this thread, so this call must stay directly
        // before selectBookList with nothing queried in between.
        PageHelper.startPage(res.getPageNo(),res.getPageSize());
        List<BaseBook> baseBooks = resourceOccupantMapper.selectBookList(res.getType(),res.getName());
        // 设置对应的的石头
        baseBooks.stream().forEach(baseBook -> {
            // The multiplier is fetched again for each book. A missing key yields null, which
            // becomes 3. Example: cardinal 3 and questionNumber 4 give stoneNum 12.
            Integer cardinal = Optional.ofNullable(new RedisAssistUtils(redis).getIntByKey("COURSE_STONE_CARDINAL")).orElse(3);
            int questionNumber = baseBook.getQuestionNumber();
            int stoneNum = cardinal*questionNumber;
            baseBook.setStoneNum(stoneNum);
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, Putil.build(baseBooks));
    }


    @Override
    @EnableValidate
    public ResponseParams getCourseInfo(@RequestBody GetCourseInfoReq req) {
        log.info("call [GetCourseInfoReq] request---> {}", JSONObject.toJSONString(req));
        // Looked up by primary key. No row returns DATA_NOT_EXISTED and no lexile lookup is made.
        CourseBook courseBook = courseBookMapper.selectByPrimaryKey(req.getId());
        if (courseBook == null) {
            return ResponseParams.build(CommonRetCode.DATA_NOT_EXISTED.getCode(), CommonRetCode.DATA_NOT_EXISTED.getMsg());
        }
        // The lexile code is filled in only when a relation exists.
        LexileResTypeRel lexileResTypeRel = lexileResTypeMapper.selectByResCode(courseBook.getCourseCode());
        if (lexileResTypeRel != null) {
            courseBook.setLexileResTypeCode(lexileResTypeRel.getLexileResTypeCode());
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,  courseBook);
    }

    @Override
    @EnableValidate
    @Transactional(rollbackFor = Exception.class)
    public ResponseParams addCourseVedio(@RequestBody CourseVedioReq req) {
        log.info("课程列表添加视频-----> {}", JSONObject.toJSONString(req));
        CourseBookExample courseBookExample = new CourseBookExample();
        // Only courses in NORMAL status can take a video. If several share the code, only the
        // first returned is changed.
        courseBookExample.createCriteria().andCourseCodeEqualTo(req.getCourseCode()).andStatusEqualTo("NORMAL");
        List<CourseBook> courseBooks = courseBookMapper.selectByExample(courseBookExample);
        if (CollectionUtils.isEmpty(courseBooks)) {
            return ResponseParams.build(CommonRetCode.DATA_NOT_EXISTED.getCode(), CommonRetCode.DATA_NOT_EXISTED.getMsg());
        } else {
            courseBooks.get(0).setVideoUrl(req.getVideoUrl());
            // updateByPrimaryKey writes the whole row, so every other column is written back with
            // the values just read.
            courseBookMapper.updateByPrimaryKey(courseBooks.get(0));
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    @Override
    public ResponseParams courseList(@RequestBody CourseRequest request) {
        log.info("课程列表--分页-----> {}", JSONObject.toJSONString(request));
        CourseBookExample courseBookExample = new CourseBookExample();
        // With no name filter, the list is NORMAL courses, newest update first.
        courseBookExample.setOrderByClause("update_time desc");
        courseBookExample.createCriteria().andStatusEqualTo("NORMAL");
        if (StringUtils.isNotEmpty(request.getName())) {
            // clear() resets the example before the name filter is built, so the criteria are
            // rebuilt from scratch. The two criteria sets are ORed: NORMAL with a matching course
            // name, or NORMAL with a matching series name.
            courseBookExample.clear();
            courseBookExample.createCriteria().andStatusEqualTo("NORMAL").andCourseNameLike(request.getName());
            courseBookExample.or().andSeriesNameLike(request.getName()).andStatusEqualTo("NORMAL");
        }
        // Placed after the criteria are built so that the page applies to the course query and not
        // to the per-course lookups below.
        PageHelper.startPage(request.getPageNo(), request.getPageSize());
        List<CourseBook> courseBooks = courseBookMapper.selectByExample(courseBookExample);
        //校验是否被占用
        courseBooks.stream().forEach(item -> {
            ResourceOccupantExample example = new ResourceOccupantExample();
            // The course is matched as the occupied resource (resId equals course id, resType
            // COURSE, NORMAL). Any such row marks it Y, and none marks it N. This runs one query
            // per course on the page.
            example.createCriteria().andResIdEqualTo((long)item.getId()).andStatusEqualTo("NORMAL").andResTypeEqualTo("COURSE");
            List<ResourceOccupant> resourceOccupants = resourceOccupantMapper.selectByExample(example);
            if(!CollectionUtils.isEmpty(resourceOccupants)){
                item.setUseStatus("Y");
            } else { item.setUseStatus("N"); }
            //查询词级
            item.setLexileLevel(lexileResTypeService.getLexileLevelCode(item.getCourseCode(), item.getLexileLevel()));
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, Putil.build(courseBooks));
    }

    @Override
    public ResponseParams addCourse(@RequestBody CourseListDto dto) {
        log.info("课程新增----> {}", JSONObject.toJSONString(dto));
        // Both book code and book name are required before any lookup.
        if (StringUtils.isBlank(dto.getBookCode()) || StringUtils.isBlank(dto.getBookName())) {
            return ResponseParamUtils.build(RetCodeEnum.INCOMPLETE_PARAMETERS_ERROR);
        }
        //校验绘本资源是否已添加
        PictureBookExample pictureBookExample = new PictureBookExample();
        // A book already used by a NORMAL picture book is rejected, so one book cannot back both a
        // picture book and a course.
        pictureBookExample.createCriteria().andBookCodeEqualTo(dto.getBookCode()).andStatusEqualTo("NORMAL");
        List<PictureBook> pictureBooks = pictureBookMapper.selectByExample(pictureBookExample);
        if (!CollectionUtils.isEmpty(pictureBooks)) {
            return ResponseParamUtils.build(RetCodeEnum.EXISTS_IN_PICTURE_BOOK);
        }
        CourseBook courseBook = new CourseBook();
        BeanUtils.copyProperties(dto, courseBook);
        // The course code is freshly generated with the KC prefix and is the key later used for
        // lexile relations and questions.
        String kc = OrderUtil.createNo("KC",1);
        courseBook.setCourseCode(kc);
        courseBook.setCreateTime(new Date());
        // bookCode is non-blank here, so the helper skips the id lookup and copies name, series
        // and code from the base book when one exists.
        updateCourseNameAndBookCode(dto, courseBook);
        // 设置对应的的石头
        courseBook.setStatus("NORMAL");
        // testNum starts as multiplier times the base book's question count. Example: 3 × 5 = 15.
        // It is later replaced by a plain row count in addCourseQestion.
        Integer cardinal = Optional.ofNullable(new RedisAssistUtils(redis).getIntByKey("COURSE_STONE_CARDINAL")).orElse(3);
        BaseBook baseBook = baseBookMapper.selectByBookCode(courseBook.getBookCode());
        // A missing base book returns before anything is inserted, so no course, occupant or
        // lexile row is written.
        if (baseBook == null) {
            return ResponseParams.build(CommonRetCode.DATA_NOT_EXISTED.getCode(), CommonRetCode.DATA_NOT_EXISTED.getMsg());
        }
        int questionNumber = baseBook.getQuestionNumber();
        int stoneNum = cardinal*questionNumber;
        courseBook.setTestNum(stoneNum);
        // The occupant row below reads courseBook's id, so it must come after this insert.
        courseBookMapper.insertSelective(courseBook);
        //添加资源占用表
        ResourceOccupant occupant = new ResourceOccupant();
        occupant.setResCode(dto.getBookCode());
        occupant.setResType("BOOK");
        occupant.setOccupantType("COURSE");
        occupant.setOccupantId(courseBook.getId().longValue());
        occupant.setCreateTime(new Date());
        occupant.setStatus("NORMAL");
        resourceOccupantMapper.insertSelective(occupant);

        //添加词级
        if(dto.getLexileResTypeCode() != null && !dto.getLexileResTypeCode().equals(""))
        {
            LexileResTypeRel record = LexileResTypeRel.builder()
                    .lexileResTypeCode(dto.getLexileResTypeCode())
                    .resType("COURSE")
                    .resCode(courseBook.getCourseCode()).build();
            lexileResTypeMapper.insertSelective(record);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,  null);
    }

    private void updateCourseNameAndBookCode(CourseListDto dto, CourseBook courseBook) {
        // A null bookCode means an update that did not send one. The stored book code is loaded
        // and written into dto itself; an unknown id leaves both as they are.
        if(dto.getBookCode() == null) {
            // update
            CourseBook courseBookPo =  courseBookMapper.selectByPrimaryKey(dto.getId());
            if (courseBookPo == null) {
                return;
            }
            dto.setBookCode(courseBookPo.getBookCode());
        }
        // Base book lookup by code. When it finds something, the first match's name, series and
        // code overwrite those copied from dto. With no match, courseBook keeps dto's values.
        BaseBookExample baseBookExample = new BaseBookExample();
        baseBookExample.createCriteria().andBookCodeEqualTo(dto.getBookCode());
        List<BaseBook> baseBooks = baseBookMapper.selectByExample(baseBookExample);
        if(!CollectionUtils.isEmpty(baseBooks)) {
            courseBook.setCourseName(baseBooks.get(0).getBookName());
            courseBook.setSeriesName(baseBooks.get(0).getSeriesName());
            courseBook.setBookCode(baseBooks.get(0).getBookCode());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseParams updateCourse(@RequestBody CourseListDto dto) {
        log.info("课程修改----> {}", JSONObject.toJSONString(dto));
        // 判断是否修改了状态，为异常时，判断资源是否被占用
        if ("EXCEPTION".equals(dto.getStatus())) {
            ResourceOccupantExample resourceOccupantExample = new ResourceOccupantExample();
            resourceOccupantExample.createCriteria().andResIdEqualTo((long)dto.getId()).andResTypeEqualTo("COURSE")
                    .andStatusEqualTo("NORMAL");
            List<ResourceOccupant> resourceOccupants = resourceOccupantMapper.selectByExample(resourceOccupantExample);
            if (!CollectionUtils.isEmpty(resourceOccupants)) {
                return ResponseParamUtils.build(RetCodeEnum.DELETE_FILL);
            }
            //修改资源状态
            ResourceOccupant resourceOccupant = new ResourceOccupant() ;
            resourceOccupant.setStatus("EXCEPTION");
            ResourceOccupantExample resourceOccupantExamplex = new ResourceOccupantExample();
            resourceOccupantExamplex.createCriteria().andOccupantIdEqualTo((long)dto.getId()).andOccupantTypeEqualTo("COURSE");
            // Selective update by example: only status is set. Every row where this course is the
            // occupant, book and question rows alike, is marked EXCEPTION.
            resourceOccupantMapper.updateByExampleSelective(resourceOccupant,resourceOccupantExamplex);
        }
        CourseBook courseBook = new CourseBook();
        // The copy then a selective update mean null dto fields leave their columns untouched, so
        // a partial update keeps stored values.
        BeanUtils.copyProperties(dto, courseBook);
        updateCourseNameAndBookCode(dto, courseBook);
        int i = courseBookMapper.updateByPrimaryKeySelective(courseBook);
        //如果为无需词级
        if(LexileResTypeEnum.NP.getCode().equals(dto.getLexileResTypeCode())) {
            CourseBook item = new CourseBook();
            item.setLexileLevel("");
            item.setId(dto.getId());
            courseBookMapper.updateByPrimaryKeySelective(item);
        }
        // i is the number of rows the main update changed. Zero returns UPDATE_FILL without
        // touching the lexile relation or the occupants.
        if (i > 0) {
            //更新词级
            CourseBook record = courseBookMapper.selectByPrimaryKey(dto.getId());
            // A non-empty lexile code updates the course's relation, or creates it when absent. An empty or missing one
            // deletes it.
            if(dto.getLexileResTypeCode() != null && !dto.getLexileResTypeCode().equals(""))
            {
                if(record != null)
                {
                    LexileResTypeRel lexileResTypeRel = LexileResTypeRel.builder()
                            .lexileResTypeCode(dto.getLexileResTypeCode())
                            .resType("COURSE")
                            .resCode(record.getCourseCode()).build();
                    // Upsert on the course code: insert when no relation exists, otherwise update
                    // it. If the reread course is missing, this branch writes nothing.
                    if (lexileResTypeMapper.selectByResCode(record.getCourseCode()) == null) {
                        lexileResTypeMapper.insertSelective(lexileResTypeRel);
                    } else {
                        lexileResTypeMapper.udpateByResCodeAndType(lexileResTypeRel);
                    }
                }
            }
            else
            {
                LexileResTypeRel lexileResTypeRel = LexileResTypeRel.builder()
                        .resType("COURSE")
                        .resCode(record.getCourseCode()).build();
                lexileResTypeMapper.deleteByResCodeAndType(lexileResTypeRel);
            }



            //更新资源占用
            ResourceOccupant resourceOccupant = new ResourceOccupant() ;
            // Only resCode is set, so the selective update changes nothing else. It matches every
            // row with this course as occupant, including the QUESTION rows added by
            // addCourseQestion.
            resourceOccupant.setResCode(record.getBookCode());
            ResourceOccupantExample example = new ResourceOccupantExample();
            example.createCriteria().andOccupantIdEqualTo((long)dto.getId()).andOccupantTypeEqualTo("COURSE");
            resourceOccupantMapper.updateByExampleSelective(resourceOccupant,example);

            return ResponseParamUtils.build(CommonRetCode.SUCCESS,  null);
        }
        return ResponseParamUtils.build(RetCodeEnum.UPDATE_FILL);
    }

    @Override
    @EnableValidate
    @Transactional(rollbackFor = Exception.class)
    public ResponseParams addCourseQestion(@RequestBody AddCourseQestionRes res) {
        log.info("课程添加题目---->  {}", JSONObject.toJSONString(res));
        String courseCode = res.getCourseCode();
        // One instance is reused for every insert, and each pass overwrites all four fields it
        // sets.
        CouresQuestion couresQuestion = new CouresQuestion();
        List<Long> questionCode = res.getQuestionId();
        questionCode.stream().forEach(item ->{
            couresQuestion.setQuestionCode(String.valueOf(item));
            // indx is the 1-based position in this request's list, found by indexOf. It restarts
            // at 1 on each call whatever is already stored, and a repeated id gets its first
            // position. Example: [7, 9, 7] gives 1, 2, 1.
            couresQuestion.setIndx(questionCode.indexOf(item) + 1);
            couresQuestion.setCourseCode(courseCode);
            couresQuestion.setCreateTime(new Date());
            couresQuestionMapper.insertSelective(couresQuestion);
            //添加资源占用
            ResourceOccupant resourceOccupant = new ResourceOccupant();
            // The question is recorded by id (resType QUESTION) as used by the course whose id is
            // res.getId().
            resourceOccupant.setResId(item);
            resourceOccupant.setResType("QUESTION");
            resourceOccupant.setOccupantId(res.getId());
            resourceOccupant.setOccupantType("COURSE");
            resourceOccupant.setCreateTime(new Date());
            resourceOccupant.setStatus("NORMAL");
            resourceOccupantMapper.insertSelective(resourceOccupant);
        });
        CouresQuestionExample couresQuestionExample = new CouresQuestionExample();
        couresQuestionExample.createCriteria().andCourseCodeEqualTo(courseCode);
        // The count covers every row for the course after these inserts. Example: 4 existing plus
        // 3 new gives 7.
        int i = couresQuestionMapper.countByExample(couresQuestionExample);
        //更新课程表题量
        CourseBookExample courseBookExample = new CourseBookExample();
        courseBookExample.createCriteria().andCourseCodeEqualTo(courseCode);
        List<CourseBook> courseBooks = courseBookMapper.selectByExample(courseBookExample);
        // The first course with the code takes the count as testNum. An empty result throws, and
        // rollbackFor rolls back the inserted questions and occupants.
        courseBooks.get(0).setTestNum(i);
        courseBookMapper.updateByPrimaryKey(courseBooks.get(0));
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);

    }

    @Override
    @EnableValidate
    @Transactional(rollbackFor = Exception.class)
    public ResponseParams changeCourseQuestionIndex(@RequestBody ChangeCourseQuestionIndexRes res) {
        log.info("课程习题交换位置---> {}", JSONObject.toJSONString(res));
        String courseCode = res.getCourseCode();
        List<String> questionCodes = res.getQuestionCodes();
        // A swap needs exactly two question codes. Any other size returns PARAM_ERROR.
        if(questionCodes.size()!=2)
        {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        CouresQuestionExample couresQuestionExample = new CouresQuestionExample();
        couresQuestionExample.createCriteria().andCourseCodeEqualTo(courseCode).andQuestionCodeIn(questionCodes);
        List<CouresQuestion> couresQuestions = couresQuestionMapper.selectByExample(couresQuestionExample);
        // 交换两道题的主键，列表按主键排序，从而调换顺序
        Integer id = couresQuestions.get(1).getId();
        Integer id1 = couresQuestions.get(0).getId();
        // updateByPrimaryKey with swapped ids writes each row's content into the other row.
        // Example: A at id 10 and B at id 12 end as B at 10 and A at 12, and each question keeps
        // its own indx. Fewer than two matching rows make get(1) throw, which rolls back.
        couresQuestions.get(0).setId(id);
        couresQuestions.get(1).setId(id1);
        couresQuestions.stream().forEach(item -> {
            couresQuestionMapper.updateByPrimaryKey(item);
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }

    /**
     * This is the only method here that declares its own request mapping.
     */
    @RequestMapping(value = "v1/courseQuestionList", method = RequestMethod.POST)
    @EnableValidate
    @Override
    public ResponseParams courseQuestionList(@RequestBody CourseQuestionListReq res) {
        log.info("课程习题列表---> {}", JSONObject.toJSONString(res));
        ArrayList<CourseQuestionListDto> list = new ArrayList<>();
        CouresQuestionExample example = new CouresQuestionExample();
        example.createCriteria().andCourseCodeEqualTo(res.getCourseCode());
        // Ascending id sets the order, and changeCourseQuestionIndex depends on it.
        example.setOrderByClause("id asc");
        List<CouresQuestion> couresQuestions = couresQuestionMapper.selectByExample(example);
        couresQuestions.stream().forEach(item -> {
            CourseQuestionListDto dto = new CourseQuestionListDto();
            String questionCode = item.getQuestionCode();
            // questionCode holds the question's numeric id as a string, so it is parsed back to
            // Long for the lookup.
            ResQuestion resQuestion = resQuestionMapper.selectByPrimaryKey(Long.valueOf(questionCode));
            dto.setKnowledgePoint(resQuestion.getKnowledgePoint());
            // The serial number is the 1-based position in the id-ordered result, not the stored
            // indx.
            dto.setSrialNumber(couresQuestions.indexOf(item) + 1);
            dto.setQuestionId(resQuestion.getId());
            dto.setType(resQuestion.getKnowledgeType());
            list.add(dto);
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, list);
    }

    @Override
    @EnableValidate
    @Transactional(rollbackFor = Exception.class)
    public ResponseParams courseQuestionDel(@RequestBody CourseQuestionListReq res) {
        log.info("课程习题删除---> {}", JSONObject.toJSONString(res));
        // A null questionId returns PARAM_ERROR before any delete.
        if (res.getQuestionId() == null) {
            return new ResponseParams(CommonRetCode.PARAM_ERROR.getCode(), CommonRetCode.PARAM_ERROR.getMsg());
        }

        CouresQuestionExample example = new CouresQuestionExample();
        // Course code plus the question id as a string select the link rows. i is how many were
        // deleted, and it is also returned to the caller.
        example.createCriteria().andCourseCodeEqualTo(res.getCourseCode()).
                andQuestionCodeEqualTo(String.valueOf(res.getQuestionId()));
        int i = couresQuestionMapper.deleteByExample(example);
         //修改关联的资源占用的数据状态
        ResourceOccupantExample resourceOccupantExample = new ResourceOccupantExample();
        // Matching occupant rows for this question and course are kept but marked EXCEPTION. This
        // match uses the course id, while the delete above uses the course code.
        resourceOccupantExample.createCriteria().andResIdEqualTo(res.getQuestionId())
                .andResTypeEqualTo("QUESTION").andOccupantIdEqualTo(res.getCourseId())
                .andOccupantTypeEqualTo("COURSE").andStatusEqualTo("NORMAL");
        List<ResourceOccupant> resourceOccupants = resourceOccupantMapper.selectByExample(resourceOccupantExample);
        if(!CollectionUtils.isEmpty(resourceOccupants)){
            resourceOccupants.stream().forEach(item -> {
                item.setStatus("EXCEPTION");
                resourceOccupantMapper.updateByPrimaryKey(item);
            });
        }
        //修改课程表的题量
        CourseBook courseBook = courseBookMapper.selectByPrimaryKey(res.getCourseId().intValue());
        // testNum goes down by the deleted row count i, which is returned to the caller.
        courseBook.setTestNum(courseBook.getTestNum() - i);
        courseBookMapper.updateByPrimaryKey(courseBook);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, i);
    }

}

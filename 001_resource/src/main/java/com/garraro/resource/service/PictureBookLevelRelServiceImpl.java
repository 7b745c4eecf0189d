/*
 * Manages which picture books belong to a reading level. Each level is a set of rows that share a
 * level code, and each row carries a picture book code and an idx for ordering. A row counts only
 * while its status is NORMAL. A level is first created as a row without a book; books are then
 * added, removed or moved up and down. Each add or remove of a book also writes or deletes a
 * resource occupant row. That row's occupant id is the level row's id and its resource id is the
 * picture book's id. Most methods read a level through getListByLevelCode, which returns its rows
 * ordered by idx.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.api.PictureBookLevelRelService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.OperateEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.PictureBook;
import com.garraro.resource.domain.PictureBookExample;
import com.garraro.resource.domain.PictureBookLevelRel;
import com.garraro.resource.domain.PictureBookLevelRelExample;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.dto.PictureBookLevelRelDto;
import com.garraro.resource.dto.PictureBookListDto;
import com.garraro.resource.dto.request.picturebooklevel.AddPictureBookToLevelRequest;
import com.garraro.resource.dto.request.picturebooklevel.SavePictureBookLevelRelRequest;
import com.garraro.resource.dto.request.picturebooklevel.SortPictureBookRequest;
import com.garraro.resource.mapper.PictureBookLevelRelMapper;
import com.garraro.resource.mapper.PictureBookMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.utils.ResponseParamUtils;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PictureBookLevelRelServiceImpl implements PictureBookLevelRelService {
    private static final Logger log = LogManager.getLogger(PictureBookLevelRelServiceImpl.class);
    @Autowired
    private PictureBookLevelRelMapper pictureBookLevelRelMapper;
    @Autowired
    private ResourceOccupantMapper resourceOccupantMapper;
    @Autowired
    private PictureBookMapper pictureBookMapper;
    @Autowired
    private LexileResTypeService lexileResTypeService;
    @Autowired
    private DistributedCache redisCache;

    /**
     * Returns the mapper's level list as it comes, with no filter or request input.
     */
    @Override
    public ResponseParams<List<PictureBookLevelRelDto>> getPictureBookLevelRelList() {
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, pictureBookLevelRelMapper.selectLevelRelList());
    }

    /**
     * 根据分级编码 查询绘本列表
     */
    @Override
    @EnableValidate
    public ResponseParams<List<PictureBookListDto>> getPictureBookList(@RequestBody SavePictureBookLevelRelRequest request) {
        List<PictureBookListDto> list = pictureBookLevelRelMapper.selectPictureBookList(request.getLevelCode());
        list.forEach(item -> {
            // Replaces each item's lexile level with what the lexile service returns for the book
            // code and the stored value, making one service call per book.
            item.setLexileLevel(lexileResTypeService.getLexileLevelCode(item.getPicBookCode(), item.getLexileLevel()));
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, list);
    }

    @Override
    @EnableValidate
    public ResponseParams<Integer> savePictureBookLevelRel(@RequestBody SavePictureBookLevelRelRequest request) {
        //根据levelCode分级编码  查询 分级绘本关联表  判断是否已存在  否则 新建
        List<PictureBookLevelRel> pictureBookLevelRelList = getListByLevelCode(request.getLevelCode());
        if (!CollectionUtils.isEmpty(pictureBookLevelRelList)) {
            return ResponseParamUtils.build(RetCodeEnum.BOOK_LEVEL_ALREADY_EXISTS);
        }
        // The new level row has no picture book code and no idx of its own. It only marks the
        // level as existing, which addPictureBookToLevel requires.
        PictureBookLevelRel pictureBookLevelRel = new PictureBookLevelRel();
        pictureBookLevelRel.setCreateTime(new Date());
        pictureBookLevelRel.setLevelCode(request.getLevelCode());
        pictureBookLevelRel.setStatus("NORMAL");
        int result = pictureBookLevelRelMapper.insertSelective(pictureBookLevelRel);

        // Returns the id held by the entity after the insert, or 0 when no row was written; both
        // cases use the success code.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0 ? pictureBookLevelRel.getId() : 0);
    }

    @Override
    @EnableValidate
    public ResponseParams<Boolean> addPictureBookToLevel(@RequestBody AddPictureBookToLevelRequest request) {
        // Counts the codes handled in both loops; any count above zero makes the response true.
        int result = 0;
        //判断参数
        if (CollectionUtils.isEmpty(request.getPicBookCode())) {
            return ResponseParamUtils.build(RetCodeEnum.INCOMPLETE_PARAMETERS_ERROR);
        }
        //查询分级是否绑定
        List<PictureBookLevelRel> pictureBookLevelRelList = getListByLevelCode(request.getLevelCode());
        // A level must first be created by savePictureBookLevelRel; this method never creates a
        // level's first row.
        if (CollectionUtils.isEmpty(pictureBookLevelRelList)){
            return ResponseParamUtils.build(RetCodeEnum.LEVEL_NOT_EXISTS);
        }
        // Collects the codes already in the level. A row that has no book yet adds a null entry to
        // this set.
        Set<String> pictureBookCodes = pictureBookLevelRelList.stream().map(PictureBookLevelRel::getPicBookCode).collect(Collectors.toSet());
        // Copying into a set drops duplicate codes in the request, so each code is handled once.
        Set<String> picBookCodesSet = new HashSet<>(request.getPicBookCode());
        // 求交集
        Sets.SetView<String> intersection = Sets.intersection(picBookCodesSet,pictureBookCodes);
        // 求差集
        Sets.SetView<String> difference = Sets.difference(picBookCodesSet,pictureBookCodes);
        //update绘本资源占用表
        for (String pic: intersection) {
            // Picks the first level row holding this code; if the level holds the same code twice,
            // only that row is touched.
            PictureBookLevelRel pictureBookLevelRel = pictureBookLevelRelList.stream().filter(p->pic.equals(p.getPicBookCode())).collect(Collectors.toList()).get(0);
            pictureBookLevelRel.setPicBookCode(pic);
            // A code already in the level keeps its idx, and its occupant row is replaced by a
            // new one.
            pictureBookLevelRelMapper.updateByPrimaryKeySelective(pictureBookLevelRel);
            updateResourceOccupant(OperateEnum.DELETE, pic, pictureBookLevelRel.getId());
            updateResourceOccupant(OperateEnum.INSERT, pic, pictureBookLevelRel.getId());
            result ++;
        }
        //insert 多余的绘本资源占用
        for (String diff : difference) {
            // Reuses the last row in idx order as a template, changing the same object on every
            // pass, so idx keeps growing. For example, with a last idx of 3, two new codes get idx
            // 4 and 5. Level code and status carry over from the template, and clearing the id
            // makes the insert write a new row.
            PictureBookLevelRel pictureBookLevelRel = pictureBookLevelRelList.get(pictureBookLevelRelList.size() - 1);
            pictureBookLevelRel.setId(null);
            pictureBookLevelRel.setIdx(pictureBookLevelRel.getIdx() + 1);
            pictureBookLevelRel.setPicBookCode(diff);
            pictureBookLevelRel.setCreateTime(new Date());
            pictureBookLevelRel.setUpdateTime(null);
            pictureBookLevelRelMapper.insertSelective(pictureBookLevelRel);
            // The occupant points at the id held by the entity after insertSelective.
            updateResourceOccupant(OperateEnum.INSERT, diff, pictureBookLevelRel.getId());
            result ++;
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    @Override
    @EnableValidate
    public ResponseParams<Boolean> deletePictureBookLevelRel(@RequestBody SavePictureBookLevelRelRequest request) {
        // Matches every NORMAL row of the level, including a row that has no book.
        PictureBookLevelRelExample example = new PictureBookLevelRelExample();
        example.createCriteria().andLevelCodeEqualTo(request.getLevelCode()).andStatusEqualTo("NORMAL");
        //delete 相应的绘本资源占用
        updateResourceOccupant(OperateEnum.DELETE_BATCH,request.getLevelCode(),null);
        int result = pictureBookLevelRelMapper.deleteByExample(example);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * The id names one level row, not a picture book code.
     */
    @Override
    public ResponseParams<Boolean> deletePictureBookFromLevel(@RequestParam(value = "id") Integer id) {
        //查询是否存在
        PictureBookLevelRel  pictureBookLevelRel = pictureBookLevelRelMapper.selectByPrimaryKey(id);
        if (null == pictureBookLevelRel) {
            return ResponseParamUtils.build(RetCodeEnum.LEVEL_NOT_EXISTS);
        }
        int  result = 0;
        List<PictureBookLevelRel> pictureBookLevelRelList = getListByLevelCode(pictureBookLevelRel.getLevelCode());
        // 如果该分组只有一个绘本，则绘本字段置为null
        if (pictureBookLevelRelList.size() ==1){
            result = pictureBookLevelRelMapper.updatePictureBookToNull(id);
        }else {
            result = pictureBookLevelRelMapper.deleteByPrimaryKey(id);
        }
        //delete 相应的绘本资源占用
        if (null != pictureBookLevelRel.getPicBookCode()) {
            updateResourceOccupant(OperateEnum.DELETE,pictureBookLevelRel.getPicBookCode(),id);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    @Override
    public ResponseParams<Boolean> sortPictureBook(@RequestBody SortPictureBookRequest request) {
        //查询是否存在
        PictureBookLevelRel  pictureBookLevelRel = pictureBookLevelRelMapper.selectByPrimaryKey(request.getId());
        if (null == pictureBookLevelRel) {
            return ResponseParamUtils.build(RetCodeEnum.LEVEL_NOT_EXISTS);
        }
        int result = 0;
        //查询level相关 序号
        PictureBookLevelRel changePictureBook = getChangePictureBook(pictureBookLevelRel.getLevelCode(),request);
        // Null means the row is already at the edge in the requested direction, or the operate
        // type is neither up nor down. Nothing changes, and the call still reports true.
        if (null == changePictureBook) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS,Boolean.TRUE);
        }
        // 置换 idx
        Integer currentIdx = pictureBookLevelRel.getIdx();
        pictureBookLevelRel.setIdx(changePictureBook.getIdx());
        changePictureBook.setIdx(currentIdx);
        result = pictureBookLevelRelMapper.updateByPrimaryKeySelective(pictureBookLevelRel);
        // The neighbour is written only when the first update changed a row.
        if (result > 0 ) {
            result = pictureBookLevelRelMapper.updateByPrimaryKeySelective(changePictureBook);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result > 0);
    }

    /**
     * Finds the neighbour to swap with by the row's position in the idx-ordered list, not by idx
     * arithmetic, so gaps in idx such as 1, 4, 9 do not matter. For rows A, B, C: moving B up
     * yields A and down yields C, while A up or C down yields null.
     */
    private PictureBookLevelRel getChangePictureBook(String levelCode, SortPictureBookRequest request) {
        List<PictureBookLevelRel> pictureBookLevelRelList = getListByLevelCode(levelCode);
        int currentPosition = 0;
        //查询当前idx
        for (PictureBookLevelRel rel: pictureBookLevelRelList) {
            if (request.getId().equals(rel.getId())) {
                break;
            }
            currentPosition ++;
        }
        // The direction is compared ignoring case, so "UP" and "Down" work as well.
        if ("up".equalsIgnoreCase(request.getOperateType())
                && currentPosition != 0) {
            return pictureBookLevelRelList.get(currentPosition - 1);
        }else if ("down".equalsIgnoreCase(request.getOperateType())
                && currentPosition != pictureBookLevelRelList.size()-1){
            return pictureBookLevelRelList.get(currentPosition + 1);
        }
        return null;
    }

    /**
     * Returns only the NORMAL rows of the level, ascending by idx. Other methods rely on this
     * order to find the last row and a row's neighbours.
     */
    private List<PictureBookLevelRel> getListByLevelCode(String levelCode) {
        PictureBookLevelRelExample example = new PictureBookLevelRelExample();
        example.createCriteria().andLevelCodeEqualTo(levelCode).andStatusEqualTo("NORMAL");
        // The order clause is passed as raw SQL text naming the idx column.
        example.setOrderByClause(" idx ");
        return pictureBookLevelRelMapper.selectByExample(example);
    }



    /**
     * Keeps occupant rows in line with level rows. For DELETE and INSERT, resCode is a picture
     * book code and occupantId is a level row id, which must not be null. For DELETE_BATCH,
     * resCode is a level code and occupantId is not read.
     */
    private void updateResourceOccupant(OperateEnum operateEnum,String resCode, Integer occupantId) {
        log.info("method PictureBookLevelRelServiceImpl.updateResourceOccupant param:{},{},{}",operateEnum,resCode,occupantId);
        PictureBookExample bookExample = new PictureBookExample();
        bookExample.createCriteria().andPicBookCodeEqualTo(resCode).andStatusEqualTo("NORMAL");
        // Only the first NORMAL picture book matching the code is used; when none matches, DELETE
        // and INSERT do nothing.
        List<PictureBook> pictureBookList = pictureBookMapper.selectByExample(bookExample);
        switch (operateEnum) {
            case DELETE:
                if (CollectionUtils.isEmpty(pictureBookList)) {
                    break;
                }
                ResourceOccupantExample example = new ResourceOccupantExample();
                // Matches only the occupant pairing this book with this level row, leaving the
                // book's other occupant rows in place.
                example.createCriteria().andResIdEqualTo(pictureBookList.get(0).getId().longValue())
                        .andResTypeEqualTo(DataEnum.RO_ResType.Res_PICTURE_BOOK.getType())
                        .andOccupantIdEqualTo(occupantId.longValue())
                        .andOccupantTypeEqualTo(DataEnum.RO_OccupantType.Occupant_PICTURE_BOOK.getType());
                resourceOccupantMapper.deleteByExample(example);
                break;
            case INSERT:
                if (CollectionUtils.isEmpty(pictureBookList)) {
                    break;
                }
                // Pairs the book's id with the level row id, using the picture book types for both
                // resource and occupant, so DELETE can find this row later.
                ResourceOccupant occupant = new ResourceOccupant();
                occupant.setOccupantId(occupantId.longValue());
                occupant.setOccupantType(DataEnum.RO_OccupantType.Occupant_PICTURE_BOOK.getType());
                occupant.setResId(pictureBookList.get(0).getId().longValue());
                occupant.setResType(DataEnum.RO_ResType.Res_PICTURE_BOOK.getType());
                occupant.setCreateTime(new Date());
                occupant.setStatus("NORMAL");
                resourceOccupantMapper.insertSelective(occupant);
                break;
            case DELETE_BATCH:
                List<PictureBookLevelRel> pictureBookLevelRelList = getListByLevelCode(resCode);
                // Collects the ids of the level's NORMAL rows; these are the occupant ids that
                // INSERT wrote.
                List<Long> idList = pictureBookLevelRelList.stream().map(p -> p.getId().longValue()).collect(Collectors.toList());
                // A level with no rows has nothing to delete, and returning here avoids building
                // an IN condition from an empty list.
                if (CollectionUtils.isEmpty(idList)) {
                    return;
                }
                ResourceOccupantExample occupantExample = new ResourceOccupantExample();
                // Deletes the picture book occupants of all those rows at once, whatever book each
                // row holds.
                occupantExample.createCriteria().andResTypeEqualTo(DataEnum.RO_ResType.Res_PICTURE_BOOK.getType())
                        .andOccupantTypeEqualTo(DataEnum.RO_OccupantType.Occupant_PICTURE_BOOK.getType())
                        .andOccupantIdIn(idList);
                resourceOccupantMapper.deleteByExample(occupantExample);
                break;
            default:
                break;
        }
    }

}

/*
 * Formats a resource's Lexile level string and keeps, for each resource code, the Lexile type code
 * that is used as a prefix. Both methods look the relation up by resCode alone.
 */
package com.garraro.resource.service;

import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.constants.LexileResTypeEnum;
import com.garraro.resource.domain.LexileResTypeRel;
import com.garraro.resource.mapper.LexileResTypeMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LexileResTypeServiceImpl implements LexileResTypeService {

	@Autowired
	private LexileResTypeMapper lexileResTypeMapper;

	/**
	 * Example: "-200" with no relation becomes "-200L" and then "BR200L". With a type code X that
	 * is not NP, "550" becomes "X550L". With NP, no "L" is added, but the NP code is still
	 * prefixed.
	 */
	@Override
	public String getLexileLevelCode(String resCode, String lexileLevel) {
		// 避免空指针异常
		if(lexileLevel == null)
			lexileLevel = "";
		LexileResTypeRel lexileResTypeRel = lexileResTypeMapper.selectByResCode(resCode);
		if(lexileResTypeRel == null || !LexileResTypeEnum.NP.getCode().equals(lexileResTypeRel.getLexileResTypeCode()) ){
			lexileLevel = lexileLevel + "L";
		}
		// Everything up to and including the first "-" is replaced by "BR", so "-200L" becomes
		// "BR200L".
		if (lexileLevel.contains("-"))
						lexileLevel = "BR" + lexileLevel.substring(lexileLevel.indexOf("-")+1);
		if(lexileResTypeRel != null){
			//蓝思类型编码为空时，不拼接类型前缀
			if (lexileResTypeRel.getLexileResTypeCode() == null || lexileResTypeRel.getLexileResTypeCode().equals("") || lexileResTypeRel.getLexileResTypeCode().equals("null")) {
				return lexileLevel;
			}
			lexileLevel = lexileResTypeRel.getLexileResTypeCode() + lexileLevel;
		}

		return lexileLevel;
	}

	/**
	 * Upserts by resCode: it inserts when no relation exists and otherwise updates the existing
	 * one with the new type values.
	 */
	public void replaceLexileResTypeRel(String resType, String resCode, String lexileResTypeCode) {
		LexileResTypeRel lexileResTypeRel = LexileResTypeRel.builder()
				.lexileResTypeCode(lexileResTypeCode)
				.resType(resType)
				.resCode(resCode)
				.build();
		LexileResTypeRel record = lexileResTypeMapper.selectByResCode(resCode);
		if(record == null){
			lexileResTypeMapper.insertSelective(lexileResTypeRel);
		}else {
			lexileResTypeMapper.udpateByResCodeAndType(lexileResTypeRel);
		}
	}
}

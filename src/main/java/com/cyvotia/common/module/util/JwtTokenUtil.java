/*
 * Issues and reads HS256-signed JWTs that carry the user profile. generateToken loads full user
 * details from CommonService, embeds them under the USER claim, and sets the user code as subject
 * with an expiry of now plus jwt.expiration. Parsing verifies the signature with the same
 * jwt.secret, so issuing and reading must share that value. Read failures never escape: they yield
 * null claims, a null expiry or an unfilled CSCECUser. insertRecord stores an issued token through
 * MdmTokensService.
 */
package com.cyvotia.common.module.util;

import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.service.CommonService;
import com.cyvotia.common.module.service.MdmTokensService;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class JwtTokenUtil {

    private static final Logger logger = LoggerFactory.getLogger(JwtTokenUtil.class);

    @Value("${jwt.secret}")
    private String SECRET;
    /**
     * Milliseconds added to the current time for each new token.
     */
    @Value("${jwt.expiration}")
    private Long expiration;

    @Resource
    private MdmTokensService mdmTokensService;
    @Resource
    private CommonService commonService;

    /**
     * 添加token记录
     */
    public void insertRecord(String token, String uid) {
        Integer result = mdmTokensService.addRecordToDB(token,uid);
        // Only a positive count is treated as success; the outcome is logged, not returned.
        if (result > 0) {
            logger.info("【SUCCESS】:MdmTokensService token插入成功");
        } else {
            logger.error("【ERROR】:MdmTokensService token插入失败");
        }
    }

    /**
     * @Description 创建header
     * @return Map<String, Object>
     */
    private Map<String, Object> createHeader() {
        Map<String, Object> claims = new HashMap<>();
        claims.put("typ", "JWT");
        claims.put("alg", "HS256");
        return claims;
    }

    /**
     * @Description jwt过期时间
     * @return Date
     */
    private Date generateExpirationDate() {
        return new Date(System.currentTimeMillis() + expiration);
    }

    /**
     * @Description 此方法得到过期时间
     * @param token
     * @return Date
     */
    public Date getExpirationDateFromToken(String token) {
        Date expiration;
        try {
            Claims claims = getClaimsFromToken(token);
            // An unparseable token makes getClaimsFromToken return null, so this call throws and
            // the catch yields a null date.
            expiration = claims.getExpiration();
        } catch (Exception e) {
            expiration = null;
        }
        return expiration;
    }

    /**
     * @Description 判断过期（无法解析的 token 也算过期）
     * @param token
     * @return Boolean
     */
    public Boolean isTokenExpired(String token) {
        Date expiration = getExpirationDateFromToken(token);
        // A null expiry counts as expired, so a token that fails verification is never reported as
        // live.
        return expiration == null || expiration.before(new Date());
    }

    /**
     * @Description 产生token
     * @param user
     * @return String
     */
    public String generateToken(CSCECUser user) {
        //获取用户的真实详情信息
         user = commonService.getUserInfo(user);
        // The caller's user is replaced with the CommonService result, and the signed claim holds
        // that object's serialized form.
        return Jwts.builder().setHeader(createHeader())
                .claim("USER", user)
                .setSubject(user.getUserCode())
                .setExpiration(generateExpirationDate())
                .signWith(SignatureAlgorithm.HS256, SECRET).compact();
    }

    /**
     * @Description token中获取数据
     * @param token
     * @return Claims
     */
    private Claims getClaimsFromToken(String token) {
        Claims claims;
        try {
            claims = Jwts.parser().setSigningKey(SECRET).parseClaimsJws(token).getBody();
        } catch (Exception e) {
            logger.error("Get claims from token failed");
            claims = null;
            e.printStackTrace();
        }
        return claims;
    }

    /**
     * @Description 获取Person
     * @param token
     * @return CSCECUser
     */
    public CSCECUser getPersonFromToken(String token) {
        CSCECUser person = new CSCECUser();
        try {
            Claims claims = getClaimsFromToken(token);
            // The USER claim comes back as a map; each value is read by key and the ids are parsed
            // from text, so a missing key or null claims throws here.
            Map<String, Object> userMap = (Map) claims.get("USER");
            person.setUserId(Integer.parseInt(userMap.get("userId").toString()));
            person.setUserCode(userMap.get("userCode").toString());
            person.setFullName(userMap.get("fullName").toString());
            person.setOrgId(Integer.parseInt(userMap.get("orgId").toString()));
            person.setDepartmentId(Integer.parseInt(userMap.get("departmentId").toString()));
            //以下为附加业务需求
            person.setDepartmentName(userMap.get("departmentName").toString());
            person.setOrgName(userMap.get("orgName").toString());
        } catch (Exception e) {
            // Fields set before the failure stay set and the rest keep their CSCECUser defaults;
            // callers always get an object, never null.
            logger.error("从Token里面获取用户对象失败");
            e.printStackTrace();
        }
        return person;
    }
}

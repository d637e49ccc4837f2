/*
 * Wraps the LDAP directory for two jobs: looking people up by uid through LdapDao, and checking
 * credentials by binding with them. getDn composes the absolute DN of a person, which is the form
 * a bind principal takes in authenticate.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.LdapDao;
import com.cyvotia.common.module.object.ldapObject.Person;
import com.cyvotia.common.module.service.LdapService;

import javax.annotation.Resource;
import javax.naming.directory.DirContext;

import org.springframework.ldap.core.support.LdapContextSource;
import org.springframework.ldap.support.LdapUtils;
import org.springframework.stereotype.Service;

/**
 * LDAP 人员查询与账号密码认证
 */
@Service
public class LdapServiceImpl implements LdapService {

    @Resource
    private LdapDao ldapDao;

    @Resource
    private LdapContextSource ldapContextSource;

    @Override
    public Person getPersonByUid(String user) {
        return ldapDao.findByUid(user);
    }

    /**
     * 以 DN 和密码绑定 LDAP，绑定成功即认证通过
     */
    @Override
    public boolean authenticate(String uid, String pwd) {
        DirContext context = null;
        try {
            // getContext performs a real bind with the first argument passed unchanged as the
            // principal. Any exception (wrong password, unknown principal, unreachable server) is
            // turned into false.
            context = ldapContextSource.getContext(uid, pwd);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // closeContext ignores a null context, so this finally block is also correct when the
            // bind threw before a context existed.
            LdapUtils.closeContext(context);
        }
    }

    /**
     * 人员条目的完整 DN（条目 DN 加上 base）
     */
    @Override
    public String getDn(String uid) {
        // Example: a relative dn of uid=zhangsan,ou=people with base dc=example,dc=com yields
        // uid=zhangsan,ou=people,dc=example,dc=com.
        return LdapUtils.prepend(getPersonByUid(uid).getDn(), ldapContextSource.getBaseLdapName()).toString();
    }
}

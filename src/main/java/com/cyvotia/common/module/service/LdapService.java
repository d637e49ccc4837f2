package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.ldapObject.Person;

/**
 * Every lookup here is keyed by the person's UID, and getDn maps a UID to its DN.
 */
public interface LdapService {

    /**
     * 根据UID查询人员信息
     *
     * @param user UID
     * @return 人员信息
     */
    Person getPersonByUid(String user);

    /**
     * 认证
     *
     * @param uid  UID
     * @param pwd
     * @return
     */
    boolean authenticate(String uid, String pwd);

    /**
     * 按UID获取DN
     *
     * @param uid UID
     * @return DN
     */
    String getDn(String uid);
}

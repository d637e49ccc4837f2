/*
 * LDAP object-directory mapping for inetOrgPerson entries. The dn is held relative to the
 * configured base, and uid and cn map to the user code and full name. LdapServiceImpl prepends the
 * base to dn when it needs the absolute name for a bind.
 */
package com.cyvotia.common.module.object.ldapObject;

import javax.naming.Name;

import org.springframework.ldap.odm.annotations.Attribute;
import org.springframework.ldap.odm.annotations.Entry;
import org.springframework.ldap.odm.annotations.Id;

/**
 * LDAP 人员条目
 */
@Entry(objectClasses = {"inetOrgPerson"})
public final class Person {
//    条目DN（相对于 spring.ldap.base）
    @Id
    private Name dn;
//    用户编码
    @Attribute(name = "uid")
    private String uid;
//    姓名
    @Attribute(name = "cn")
    private String fullName;

    public Name getDn() {
        return dn;
    }

    public void setDn(Name dn) {
        this.dn = dn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}

/*
 * Spring Data LDAP repository of Person entries; findByUid derives an equality lookup on uid.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.ldapObject.Person;

import org.springframework.data.ldap.repository.LdapRepository;

public interface LdapDao extends LdapRepository<Person> {
    Person findByUid(String uid);
}

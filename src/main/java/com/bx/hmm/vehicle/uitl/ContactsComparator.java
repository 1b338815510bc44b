/*
 * Orders contacts by sort letter with "#" after every other key. Two "#" keys, or two ordinary
 * keys, compare as plain strings, so "A" comes before "B" and "B" comes before "#".
 */
package com.bx.hmm.vehicle.uitl;

import com.bx.hmm.vehicle.entity.ContactsEntity;

import java.util.Comparator;

/**
 * 联系人按拼音首字母排序,"#"排在最后
 */
public class ContactsComparator implements Comparator<ContactsEntity> {

	@Override
	public int compare(ContactsEntity o1, ContactsEntity o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		if ("#".equals(l1) && !"#".equals(l2)) {
			return 1;
		} else if (!"#".equals(l1) && "#".equals(l2)) {
			return -1;
		}
		// Two "#" keys reach this line and compare equal, giving 0.
		return l1.compareTo(l2);
	}
}

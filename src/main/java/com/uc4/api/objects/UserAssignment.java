package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents the user assignments associated with a UC4 user group.
 */
public class UserAssignment
{
	private boolean dirty;
	private Set<UserInfo> membersSet;
	private Set<UserInfo> noMembersSet;

	/**
	 * A set stays null when its tag is absent. The size, iterator and add/remove methods then need
	 * both tags to have been present.
	 */
	protected UserAssignment(XMLDocument xmlDoc)
	{
		Element doc = (Element)xmlDoc.getElementsByTagName("USRG").item(0);
		Element membersTag = (Element)doc.getElementsByTagName("Members").item(0);
		Element notMembersTag = (Element)doc.getElementsByTagName("NoMembers").item(0);
		if(membersTag != null)
			membersSet = xmlToSet(membersTag);
		if(notMembersTag != null)
			noMembersSet = xmlToSet(notMembersTag);
	}
	
	/**
	 * Returns an iterator through the member list of this object.
	 * This iterator does not support the <code>remove</code> method.
	 * @return an iterator through the member list
	 */
	public Iterator<UC4UserName> memberListIterator()
	{
		return noRemoveObjIterator(membersSet);
	}
	
	/**
	 * Returns an iterator through the list of users which are not members of this object.
	 * This iterator does not support the <code>remove</code> method.
	 * @return an iterator through the list of users which are not members of this object.
	 */
	public Iterator<UC4UserName> noMemberListIterator()
	{
		return noRemoveObjIterator(noMembersSet);
	}
	
	/**
	 * Returns the size of the user list
	 * @return the size of the user list
	 */
	public int getMemberListSize()
	{
		return membersSet.size();
	}
	
	/**
	 * Returns the number of users not contained in this user group
	 * @return the number of users not contained in this user group
	 */
	public int getNoMemberListSize()
	{
		return noMembersSet.size();
	}
	
	/**
	 * Tries to add the specified user to this user group.
	 * If the user name is null or not found then the add request will fail and false will be returned. 
	 * Only if the user is found in which case this method will return true.
	 * @param username the user to add 
	 * @return true if the user was added, false otherwise.
	 */
	public boolean addUser(UC4UserName username)
	{
		if(username == null)
			return false;
		
		// Users are looked up by name. They move only from NoMembers to Members, so a user absent
		// from NoMembers cannot be added.
		UserInfo ui = findName(noMembersSet, username);
		if(ui == null)
			return false;
		
		// The user is removed before being added so that one UserInfo is never in both sets.
		noMembersSet.remove(ui);
		membersSet.add(ui);
		dirty = true;
		return true;
	}
	
	private static UserInfo findName(Set<UserInfo> set, UC4ObjectName username)
	{
		Iterator<UserInfo> iter = set.iterator();
		while(iter.hasNext())
		{
			UserInfo ui = iter.next();
			// This is a linear scan that returns the first name match. The set itself deduplicates
			// by id, not by name.
			if(ui.getName().equals(username.getName()))
				return ui;
		}
		return null;
	}
	
	/**
	 * Tries to remove the specified user from this group.
	 * @param username the user to remove
	 * @return true if the user was removed, false otherwise
	 */
	public boolean removeUser(UC4UserName username)
	{
		if(username == null)
			return false;
		
		UserInfo ui = findName(membersSet, username);
		if(ui == null)
			return false;
		
		membersSet.remove(ui);
		noMembersSet.add(ui);
		dirty = true;
		return true;
	}
	
	private static Iterator<UC4UserName> noRemoveObjIterator(Set<UserInfo> set)
	{
		// The names are copied into a new list, so the returned iterator is unaffected by later
		// add/remove calls.
		List<UC4UserName> lst = new ArrayList<UC4UserName>(set.size());
		Iterator<UserInfo> it = set.iterator();
		while(it.hasNext())
		{
			UserInfo ui = it.next();
			lst.add(new UC4UserName(ui.getName()));
		}
		return new NoRemoveIterator<UC4UserName>(lst.iterator());		
	}
	
	private static Set<UserInfo> xmlToSet(Element node)
	{
		NodeList children = node.getElementsByTagName("row");
		int length = children.getLength();
		Set<UserInfo> retval = new HashSet<UserInfo>(length);
		for(int i=0; i<length; i++)
		{
			Element row = (Element)children.item(i);
			retval.add(new UserInfo(row));
		}
		return retval;
	}

	protected void store(XMLDocument xmlDoc, Element userConfig)
	{
		// Nothing is written unless addUser or removeUser has changed membership.
		if(!dirty) return;
		
		Element parent = xmlDoc.createElement("USRG");
		userConfig.appendChild(parent);
		
		Element memberList = xmlDoc.createElement("Members");
		parent.appendChild(memberList);
		setToXML(xmlDoc, memberList, membersSet);
		
		Element noMemberList = xmlDoc.createElement("NoMembers");
		parent.appendChild(noMemberList);
		setToXML(xmlDoc, noMemberList, noMembersSet);
	}

	private static void setToXML(XMLDocument xmlDoc, Element parent, Set<UserInfo> set)
	{
		// HashSet order is unspecified, so the row order in the output may differ from the input
		// order.
		Iterator<UserInfo> it = set.iterator();
		while(it.hasNext())
		{
			UserInfo ui = it.next();
			Element row = xmlDoc.createElement("row");
			parent.appendChild(row);
			ui.save(row);
		}
	}

	private static class UserInfo
	{
		private final String id;
		private final String name;
		private final String type;
		UserInfo(Element element)
		{
			id = element.getAttribute("id");
			name = element.getAttribute("v0");
			type = element.getAttribute("v1");
		}
		
		void save(Element elem)
		{
			elem.setAttribute("id", id);
			elem.setAttribute("v0", name);
			elem.setAttribute("v1", type);
		}
		
		String getName()
		{
			return name;
		}
		
		@Override
		public int hashCode()
		{
			// This hashes on id only, matching equals. Two rows with the same id but different
			// names count as one user.
			final int prime = 31;
			int result = 1;
			result = prime * result + id.hashCode();
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if(obj == null)
				return false;
			
			if(this == obj)
				return true;
			
			if(getClass() != obj.getClass())
				return false;
			
			UserInfo other = (UserInfo)obj;
			return other.id.equals(id);
		}
	}
}

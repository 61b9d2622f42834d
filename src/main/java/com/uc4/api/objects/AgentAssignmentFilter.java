/*
 * Reads the rows under the first HSTA_FILTER element into a list of Items and skips rows without a
 * name. Callers can add, clear and iterate the list, and store writes it back. The writer nests
 * the rows in a FILTER element with a rowCount, while the reader takes "row" elements at any depth
 * below HSTA_FILTER.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AgentAssignmentFilter implements Iterable<AgentAssignmentFilter.Item> {

	
	private List<Item> filter;
	
	
	AgentAssignmentFilter(XMLDocument doc){
		// getElementsByTagName searches the whole document and only the first match is used.
		// Without such an element, n is null and the next line throws.
		Element n = (Element) doc.getElementsByTagName("HSTA_FILTER").item(0);
		NodeList nl = n.getElementsByTagName("row");
		int rc = nl.getLength();
		// rc is only the capacity, because nameless rows are dropped below.
		filter = new ArrayList<Item>(rc);
		for (int i = 0; i<rc; i++){
			Element row=(Element) nl.item(i);
			Item item = new Item(doc, row);
			// A missing name attribute reads as "", so with three rows of which one has no name,
			// size() returns 2.
			if (item.getName().length()>0){
				filter.add(item);
			}
		}
	}	

	void store(XMLDocument doc, Element parent){		
		Element td = doc.createElement("HSTA_FILTER");
		parent.appendChild(td);
		Element n=doc.createElement("FILTER");
		// rowCount is the number of items written, which after loading can be lower than the
		// number of rows read.
		n.setAttribute("rowCount", Integer.toString(filter.size()));
		td.appendChild(n);
		for (Item item : filter) {
			item.store(doc, n);
		}
	}	
	
	/**
	 * No null or duplicate check is done, and the item is written as given by store.
	 */
	public void addFilter(AgentAssignmentFilter.Item filterItem){
		filter.add(filterItem);	
	}
	
	public void clear(){		
		filter.clear();
	}
	
	public int size(){
		return filter.size();
	}
	
	

	@Override
	public Iterator<Item> iterator() {	
		return filter.iterator();
	}
	

	
	

	
	/**
	 * Holds one filter row. The setters check maximum lengths, and name and host type are
	 * upper-cased.
	 */
	public static class Item {
	
		
		private String name,hostType,version,hardware,software,softwareVersion,role,ipAddress,licenseCategory;
		private boolean not;
		private String id,lnr;
		
		/**
		 * Only name and hostType are checked here. Most other fields start as "*", while role,
		 * license category, id and lnr end up empty and not is false.
		 */
		public Item(String name, String hostType){
			setName(name);
			setHostType(hostType);
		
			softwareVersion = "*";
			software = "*";
			role = "*";
			hardware = "*";
			version = "*";
			ipAddress = "*";
			licenseCategory = "";
			role = "";
		
			lnr = "";
			id = "";
		}
	
		/**
		 * Attributes are copied as they are, with no length check or upper-casing, so loaded
		 * values can exceed the setter limits.
		 */
		Item(XMLDocument doc, Element row){			
			hostType = row.getAttribute("hosttype");
			hardware = row.getAttribute("hw");
			software = row.getAttribute("sw");
			ipAddress = row.getAttribute("ip");
			licenseCategory = row.getAttribute("lic_cat");
			name = row.getAttribute("name");
			id = row.getAttribute("id");
			lnr = row.getAttribute("lnr");			
			role = row.getAttribute("rolle");			
			softwareVersion = row.getAttribute("sw_version");
			version = row.getAttribute("version");
			not = doc.getBooleanAttributeValue(row, "not");
		}
		
		void store(XMLDocument doc, Element parent){
			Element row=doc.createElement("row");
			parent.appendChild(row);
			row.setAttribute("hosttype", hostType);
			row.setAttribute("hw", hardware);
			row.setAttribute("sw", software);
			row.setAttribute("ip", ipAddress);
			row.setAttribute("lic_cat", licenseCategory);
			row.setAttribute("name", name);
			row.setAttribute("rolle", role);
			
			row.setAttribute("id", id);
			row.setAttribute("lnr", lnr);
			row.setAttribute("sw_version", softwareVersion);
			row.setAttribute("version", version);
			
			doc.setBooleanAttributeValue(row, "not", not);			
		}

		public String getName() {
			return name;
		}

		/**
		 * Counts chars, so setName with 33 characters throws. A null argument fails on length()
		 * with a NullPointerException in every setter except setIpAddress.
		 */
		private static void checkLen(String s, int l){
			if (s.length()> l){
				throw new IllegalArgumentException("Parameter value ('" + s + "') too long, limit:" + l);
			}
		}
		
		public void setName(String name) {
			checkLen(name,32);
			// The length is checked before upper-casing, so "web01" is stored as "WEB01".
			this.name = name.toUpperCase();
		}

		public String getHostType() {
			return hostType;
		}

		public void setHostType(String hostType) {
			checkLen(hostType,8);
			this.hostType = hostType.toUpperCase();
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			checkLen(version,255);
			this.version = version;
		}

		public String getHardware() {
			return hardware;
		}

		public void setHardware(String hardware) {
			checkLen(hardware,32);
			this.hardware = hardware;
		}

		public String getSoftware() {
			return software;
		}

		public void setSoftware(String software) {
			checkLen(software,32);
			this.software = software;
		}

		public String getSoftwareVersion() {
			return softwareVersion;
		}

		public void setSoftwareVersion(String softwareVersion) {
			checkLen(softwareVersion,32);
			this.softwareVersion = softwareVersion;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			checkLen(role,255);
			this.role = role;
		}

		public String getIpAddress() {
			return ipAddress;
		}

		public void setIpAddress(String ipAddress) {
			// A null address skips the check and is stored as null.
			if (ipAddress != null){
				checkLen(ipAddress,64);
			}
			this.ipAddress = ipAddress;
		}

		public String getLicenseCategory() {
			return licenseCategory;
		}

		public void setLicenseCategory(String licenseCategory) {
			checkLen(licenseCategory,32);
			this.licenseCategory = licenseCategory;
		}

		public boolean isNot() {
			return not;
		}

		public void setNot(boolean not) {
			this.not = not;
		}
		
		
	}
	
}

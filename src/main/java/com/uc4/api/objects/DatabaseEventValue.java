package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Value source of a database event: SQL query, static value or variable.
 */
public class DatabaseEventValue {
	private static final int SOURCE_QUERY = 1;
	private static final int SOURCE_STATIC = 2;
	private static final int SOURCE_VARIABLE = 3;

	private int source;
	private String sqlStatement;
	private UC4HostName agentName;
	private UC4ObjectName loginObject;
	private String server;
	private String database;
	private String accessFile;
	private UC4ObjectName variableName;
	private UC4ObjectName variableKeyword;
	private String staticValue;
	private String elementPrefix;

	private static final int MAX_STATEMENT_LENGTH = 4096;

	/**
	 * Constructor
	 */
	public DatabaseEventValue(XMLDocument doc, Element element, String prefix) {
		// The prefix is kept because store must write the same element names that were read here;
		// a different prefix would not round-trip.
		this.elementPrefix = prefix;

		/*
		 * read from document with indicated prefix
		 */

		String typeStr = doc.getNodeValue(element, prefix + "type");
		// Defaults to the query source, so any type value other than "STATIC" or "VARA" (including
		// "SQL") is read back as a query.
		this.source = SOURCE_QUERY;
		// The current source is passed as the fallback, so a type that does not match leaves the
		// query default untouched.
		this.source = doc.setIfInitial(typeStr.equals("STATIC"), SOURCE_STATIC, this.source);
		this.source = doc.setIfInitial(typeStr.equals("VARA"), SOURCE_VARIABLE, this.source);

		// Every field is read whatever the type, so switching source later keeps the values of the
		// other sources and store writes them all back.
		this.sqlStatement = doc.getNodeValue(element, prefix + "sql");
		this.agentName = new UC4HostName(doc.getNodeValue(element, prefix + "host"));
		this.loginObject = new UC4ObjectName(doc.getNodeValue(element, prefix + "login"));
		this.server = doc.getNodeValue(element, prefix + "server");
		this.database = doc.getNodeValue(element, prefix + "db");
		this.accessFile = doc.getNodeValue(element, prefix + "file");
		this.variableName = new UC4ObjectName(doc.getNodeValue(element, prefix + "vara"));
		this.variableKeyword = new UC4ObjectName(doc.getNodeValue(element, prefix + "keyword"));
		this.staticValue = doc.getNodeValue(element, prefix + "static");

	}

	/*
	 * Stores the object to the document, using the prefix that was passed
	 * into constructor
	 */
	protected void store(XMLDocument doc, Element parent) {

		/*
		 * write type to document
		 */
		Map<Integer, String> valueMap = new HashMap<Integer, String>();
		valueMap.put(SOURCE_QUERY, "SQL");
		valueMap.put(SOURCE_STATIC, "STATIC");
		valueMap.put(SOURCE_VARIABLE, "VARA");

		doc.appendTextChild(parent, this.elementPrefix + "type", valueMap.get(this.source));

		doc.appendTextChild(parent, this.elementPrefix + "sql", this.sqlStatement);
		doc.appendTextChild(parent, this.elementPrefix + "host", this.agentName.getName());
		doc.appendTextChild(parent, this.elementPrefix + "login", this.loginObject.getName());
		doc.appendTextChild(parent, this.elementPrefix + "server", this.server);
		doc.appendTextChild(parent, this.elementPrefix + "db", this.database);
		doc.appendTextChild(parent, this.elementPrefix + "file", this.accessFile);
		doc.appendTextChild(parent, this.elementPrefix + "vara", this.variableName.getName());
		doc.appendTextChild(parent, this.elementPrefix + "keyword", this.variableKeyword.getName());
		doc.appendTextChild(parent, this.elementPrefix + "static", this.staticValue);

	}

	/**
	 * Set source to static
	 * 
	 * @param staticValue Static value to retrieve
	 */
	public void setSourceStatic(String staticValue) {
		// The static value is limited to 40 characters; a longer value throws before source or
		// value change, so the object stays as it was.
		if (staticValue.length() > 40) {
			throw new IllegalArgumentException("Static Value too long (40):" + staticValue.length());
		}
		this.source = SOURCE_STATIC;
		this.staticValue = staticValue;
	}

	/**
	 * Get static value
	 * <br>
	 * 
	 * @return Static value
	 */
	public String getStaticValue() {
		return this.staticValue;
	}

	/**
	 * Set source to variable
	 * 
	 * @param variableName Name of variable
	 * @param variableKeyword Keyword of variable
	 */
	public void setSourceVariable(UC4ObjectName variableName, UC4ObjectName variableKeyword) {
		// Both names must be non-empty; the checks come before any assignment, so a failure leaves
		// the previous source in place.
		if (variableKeyword.isEmpty()) {
			throw new IllegalArgumentException("Variable keyword cannot be empty");
		}
		if (variableName.isEmpty()) {
			throw new IllegalArgumentException("Variable name cannot be empty");
		}

		this.source = SOURCE_VARIABLE;
		this.variableName = variableName;
		this.variableKeyword = variableKeyword;
	}

	/**
	 * <br>
	 * 
	 * @return Name of variable
	 */
	public UC4ObjectName getVariableName() {
		return this.variableName;
	}

	/**
	 * <br>
	 * 
	 * @return Keyword of variable
	 */
	public UC4ObjectName getVariableKeyword() {
		return this.variableKeyword;
	}

	/**
	 * Set source to query
	 * 
	 * @param sqlStatement Statement to execute
	 * @param agentName Host to execute
	 * @param loginObject Login object to use
	 * @param server Server name to use
	 * @param database Database name to use
	 * @param accessFile Access filename to use
	 */
	public void setSourceQuery(String sqlStatement, UC4HostName agentName, UC4ObjectName loginObject, String server,
			String database, String accessFile) {
		// All limits are checked before anything is assigned, so a rejected call never leaves a
		// half-updated query: statement up to 4096, server and database up to 200, access file up
		// to 255 characters.
		if (sqlStatement.length() > MAX_STATEMENT_LENGTH) {
			throw new IllegalArgumentException("Statement too long (" + MAX_STATEMENT_LENGTH + "):" + sqlStatement.length());
		}
		if (agentName.isEmpty()) {
			throw new IllegalArgumentException("Agent name cannot be empty");
		}
		if (loginObject.isEmpty()) {
			throw new IllegalArgumentException("Login object name must be provided");
		}
		// A null server, database or access file throws a NullPointerException here rather than an
		// IllegalArgumentException.
		if (server.length() > 200) {
			throw new IllegalArgumentException("Server name too long (200):" + server.length());
		}
		if (database.length() > 200) {
			throw new IllegalArgumentException("Database too long (200):" + database.length());
		}
		if (accessFile.length() > 255) {
			throw new IllegalArgumentException("Access file name too long (255):" + accessFile.length());
		}

		this.source = SOURCE_QUERY;
		this.sqlStatement = sqlStatement;
		this.agentName = agentName;
		this.loginObject = loginObject;
		this.server = server;
		this.database = database;
		this.accessFile = accessFile;
	}

	/**
	 * <br>
	 * 
	 * @return SQL Query (from sql statement)
	 */
	public String getSqlStatement() {
		return this.sqlStatement;
	}

	/**
	 * <br>
	 * 
	 * @return Name of agent (from sql statement)
	 */
	public UC4HostName getAgentName() {
		return this.agentName;
	}

	/**
	 * <br>
	 * 
	 * @return Login object (from sql statement)
	 */
	public UC4ObjectName getLoginObject() {
		return this.loginObject;
	}

	/**
	 * <br>
	 * 
	 * @return Server (from sql statement)
	 */
	public String getServer() {
		return this.server;
	}

	/**
	 * <br>
	 * 
	 * @return Database (from sql statement)
	 */
	public String getDatabase() {
		return this.database;
	}

	/**
	 * <br>
	 * 
	 * @return Access filename (from sql statement)
	 */
	public String getAccessFile() {
		return this.accessFile;
	}

	/**
	 * <br>
	 * Checks if the source is a query.
	 * 
	 * @return true, if query
	 */
	public boolean isSourceQuery() {
		return this.source == SOURCE_QUERY;
	}

	/**
	 * Checks if the source is static.
	 * 
	 * @return true, if static
	 */
	public boolean isSourceStatic() {
		return this.source == SOURCE_STATIC;
	}

	/**
	 * Checks if the source is variable.
	 * 
	 * @return true, if variable
	 */
	public boolean isSourceVariable() {
		return this.source == SOURCE_VARIABLE;
	}
}

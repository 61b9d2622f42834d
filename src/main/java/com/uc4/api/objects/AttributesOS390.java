package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds the OS/390 job attributes written under the ATTR_MVS element. Setters mark the object
 * dirty, and store writes nothing until something has changed.
 */
public class AttributesOS390 implements IHostAttributes{

	
	/**
	 * Exactly one of these three types is written as true on store; any other value writes all
	 * three as false.
	 */
	private static final int TYPE_UC4 = 1;
	private static final int TYPE_JCL_OS390 = 2;
	private static final int TYPE_COMPLETE_OS390 = 3;
	  
	private boolean sysoutDatabase;

	private boolean sysoutFile;

	private boolean sysoutErrorOnly;

	private int type;

	private String jobName;

	private char jobClass;

	private String programName;

	private String account;

	private String priority;

	private String msgLevel;

	private char msgClass;

	private String notify;

	private String jobParameters;

	private String fileName;

	private boolean 
		dirty;

	
	private int completeJobLog;

	
	private String messageClassesReport;

	
	private int purgeJobLog;

	
	private int relMsgClass;

	
	private String routeMessageClass;

	
	private boolean highestReturncode;
	
	
	@Override
	public int fieldCount() {	
		return 23;
	}

	@Override
	public void load(XMLDocument doc, Element node) {

		sysoutDatabase=doc.getBooleanValue(node, "OutputDb");
		sysoutErrorOnly=doc.getBooleanValue(node, "OutputDbErr");
		sysoutFile=doc.getBooleanValue(node, "OutputFile");
			
		// Each flag is checked in turn, and setIfInitial keeps an earlier result, so the type
		// picked depends on this order.
		type=doc.setIfInitial(doc.getBooleanValue(node, "MVS_TypeUC4"), TYPE_UC4, type);
		type=doc.setIfInitial(doc.getBooleanValue(node, "MVS_TypeJCL"), TYPE_JCL_OS390, type);
		type=doc.setIfInitial(doc.getBooleanValue(node, "MVS_TypeMVS"), TYPE_COMPLETE_OS390, type);
		

		jobName = doc.getNodeValue(node,"MVS_JobName");
		
		// An empty or blank class becomes a single space, so store always writes one character.
		String s = doc.getNodeValue(node, "MVS_JobClass").trim();
		if (s.length()==0){
			jobClass = ' ';
		}
		else {
			jobClass = s.charAt(0);
		}
		
		
		programName=doc.getNodeValue(node, "MVS_ProgName");
		account = doc.getNodeValue(node, "MVS_Account");
		priority = doc.getNodeValue(node, "MVS_Priority");
		msgLevel = doc.getNodeValue(node, "MVS_MsgLevel");
		// Appending a space makes charAt(0) safe on an empty value, which then reads as ' '.
		msgClass = (doc.getNodeValue(node, "MVS_MsgClass")+" ").charAt(0);
		notify = doc.getNodeValue(node, "MVS_Notify");
		jobParameters = doc.getNodeValue(node, "MVS_Params");
		fileName = doc.getNodeValue(node, "MVS_FileName");
		
		// The last argument, 2, is used when the value is missing; 2 means use the module default.
		completeJobLog = doc.getNodeValueInt(node, "MVS_ComplJobOut", 2);
		messageClassesReport = doc.getNodeValue(node, "MVS_GetMsgClass");
		// The tag is spelled "MVS_PugreJob" here and in store; both must keep the same name.
		purgeJobLog = doc.getNodeValueInt(node, "MVS_PugreJob", 2);
		relMsgClass = doc.getNodeValueInt(node, "MVS_RelMsgClass", 2);
		routeMessageClass = doc.getNodeValue(node, "MVS_RouteMsgClass");
		
		// Only "H" means highest return code; any other value, including empty, reads as false.
		highestReturncode = doc.getNodeValue(node,"MVS_DetermineRetcode").equals("H");
		
		
		// Loading resets dirty, so a freshly loaded object is not written back by store.
		dirty=false;
	}

	@Override
	public String name() {		
		return "ATTR_MVS";
	}

	
	

	
	public boolean isUseHighestReturncode() {
		return highestReturncode;
	}

	public void setUseHighestReturncode(boolean b) {
		this.highestReturncode = b;	
		this.dirty = true;
	}

	@Override
	public void store(XMLDocument doc, Element parent) {
		
		// When nothing has changed, the ATTR_MVS element is left out completely.
		if (!dirty){
			return;
		}
		
		Element node = doc.createElement(name());
		parent.appendChild(node);

		doc.appendTextChild(node, "OutputDb", sysoutDatabase);
		doc.appendTextChild(node, "OutputDbErr", sysoutErrorOnly);
		doc.appendTextChild(node, "OutputFile", sysoutFile);
				
		doc.appendTextChild(node, "MVS_TypeUC4", 
				doc.compare(type, TYPE_UC4));
		doc.appendTextChild(node, "MVS_TypeJCL",
				doc.compare(type, TYPE_JCL_OS390));
		doc.appendTextChild(node, "MVS_TypeMVS",
				doc.compare(type, TYPE_COMPLETE_OS390));
		
		doc.appendTextChild(node, "MVS_JobName", jobName);
		doc.appendTextChild(node, "MVS_JobClass", Character.toString(jobClass));
		doc.appendTextChild(node, "MVS_ProgName", programName);
		doc.appendTextChild(node, "MVS_Account", account);
		doc.appendTextChild(node, "MVS_Priority", priority);
		doc.appendTextChild(node, "MVS_MsgLevel", msgLevel);
		
		doc.appendTextChild(node, "MVS_MsgClass", Character.toString(msgClass));
		
		doc.appendTextChild(node, "MVS_Notify", notify);
		doc.appendTextChild(node, "MVS_Params", jobParameters);
		doc.appendTextChild(node, "MVS_FileName", fileName);
		
		doc.appendTextChild(node, "MVS_ComplJobOut", completeJobLog);
		doc.appendTextChild(node, "MVS_GetMsgClass", messageClassesReport);
		doc.appendTextChild(node, "MVS_PugreJob", purgeJobLog);
		doc.appendTextChild(node, "MVS_RelMsgClass", relMsgClass);
		doc.appendTextChild(node, "MVS_RouteMsgClass", routeMessageClass);
		
		// The boolean is written as "H" or "L"; load reads only "H" as true.
		doc.appendTextChild(node, "MVS_DetermineRetcode", highestReturncode ? "H" : "L");

	}
	
	


	/**
	 * @return <i>The name of a messageclass for a routing of sysout.</i>
	 */
	public String getRouteMessageClass() {
		return routeMessageClass;
	}

	/**
	 * @param routeMessageClass <i>The name of a messageclass for a routing of sysout.</i>
	 */
	public void setRouteMessageClass(String routeMessageClass) {
		if (routeMessageClass.length()>30){
			throw new IllegalArgumentException("RouteMessageClass too long (30):" + routeMessageClass);
		}
		this.routeMessageClass = routeMessageClass.toUpperCase();
		this.dirty = true;
	}

	/**
	 * <i> if set the message class switch is reversed if the job contains errors.</i>
	 * @return 0 - disabled, 1 - enabled, 2 - use module default (see customizing)
	 */
	public int getRelMsgClass() {
		return relMsgClass;
	}

	/**
	 * <i> If set the message class switch is reversed if the job contains errors.</i>
	 * .
	 * @param relMsgClass 0 - disabled, 1 - enabled, 2 - use module default (see customizing)
	 * @throws IllegalArgumentException If parameter is out of range
	 */
	public void setRelMsgClass(int relMsgClass) {
		// The non-short-circuit | still evaluates both checks; the result is the same as ||.
		if (relMsgClass<0 | relMsgClass>2){
			throw new IllegalArgumentException("relMsgClass parameter out of range (0,1,2):" + relMsgClass);
		}
		this.relMsgClass = relMsgClass;
		this.dirty = true;
	}

	/**
	 * <i> If set the joblog is purged even if job ends normally.</i>
	 * @return 0 - disabled, 1 - enabled, 2 - use module default (see customizing)
	 */
	public int getPurgeJobLog() {
		return purgeJobLog;
	}

	/**
	 * <i> If set the joblog is purged even if the job ends normally. The joblog is extracted and
	 * stored in UC4 with sx f001 or in a piped queue if the system is configured accordingly. The joblog is also printed when the
	 * retrieval system fails.</i>
	 * @param purgeJobLog 0 - disabled, 1 - enabled, 2 - use module default (see customizing)
	 * @throws IllegalArgumentException When parameter is out of range
	 */
	public void setPurgeJobLog(int purgeJobLog) {
		if (purgeJobLog<0 | purgeJobLog>2){
			throw new IllegalArgumentException("Purge log parameter out of range (0,1,2):" + purgeJobLog);
		}
		this.purgeJobLog = purgeJobLog;
		this.dirty = true;
	}

	/**
	 * @return <i>A list of required message Classes, e.g.: A-Ca-c,1,2,3,4,5,6,7,8</i>
	 */
	public String getMessageClassesReport() {
		return messageClassesReport;
	}

	/**
	 * @param messageClassesReport <i>A list of required message Classes, e.g.: A-Ca-c,1,2,3,4,5,6,7,8</i>
	 */
	public void setMessageClassesReport(String messageClassesReport) {
		// Limit is checked before upper-casing.
		if (messageClassesReport.length()>30){
			throw new IllegalArgumentException("Message classes report parameter too long (30):" + messageClassesReport.length());
		}
		
		this.messageClassesReport = messageClassesReport.toUpperCase();
		this.dirty = true;
	}

	/**
	 * <i> If set a joblog is extracted for all steps not only if the job aborted.</i>
	 * @return 0 - normal, 1 - full log, 2 - use module default (see customizing)
	 */
	public int getCompleteJobLog() {
		return completeJobLog;
	}

	/**
	 * <i> If set a joblog is extracted for all steps not only if the job aborted.</i>
	 * 
	 * @param completeJobLog 0 - normal, 1 - full log, 2 - use module default (see customizing)
	 * @throws IllegalArgumentException If parameter is out of range
	 */
	public void setCompleteJobLog(int completeJobLog) {
		if (completeJobLog <0 || completeJobLog>2){
			throw new IllegalArgumentException("Invalid Job log value (0,1,2):" + completeJobLog);
		}
		this.completeJobLog = completeJobLog;
		this.dirty = true;
	}

	/**
	 * @return <i>An additional filename. This name can e.g. be used if joblib is used to archive the joblog.</i>
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName <i>An additional filename. This name can e.g. be used if joblib is used to archive the joblog.</i>
	 */
	public void setFileName(String fileName) {
		if (fileName.length()>255){
			throw new IllegalArgumentException("Filename too long (255):" + fileName);
		}
		this.fileName = fileName.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Parameter that are given as a string to the MVS System, e.g. C=B^PSC080D
	 * 
	 * @return Job paramaters
	 */
	public String getJobParameters() {
		return jobParameters;
	}

	/**
	 * @param jobParameters <i>Parameter that are given as a string to the MVS System, e.g. C=B PSC080D</i>
	 */
	public void setJobParameters(String jobParameters) {
		if (jobParameters.length()>255){
		throw new IllegalArgumentException("Job parameters too long (255):" + jobParameters.length());
		}
		
		this.jobParameters = jobParameters.toUpperCase();
		this.dirty = true;
	}

	/**
	 * If a user ID is entered here, this user is notified about the success or failure of the job.
	 * 
	 * @return <i>User ID</i>
	 */
	public String getNotify() {
		return notify;
	}

	/**
	 * @param notify <i>If a user ID is entered here, this user is notified about the success or failure of the job.</i><br>
	 *            
	 */
	public void setNotify(String notify) {
		if(notify.length()>17){
			throw new IllegalArgumentException("Notification too long (17):" + notify.length());
		}
		this.notify = notify;
		this.dirty = true;
	}

	/**
	 * Output class of the joblog
	 * This parameter has nothing to do with SYSOUT Class where the job writes processing protocols or messages (i.e. to SYSOUT,
	 * SYSPRINT, SYSLIST).
	 * 
	 * @return <i>Output class of the joblog 
	 */
	public char getMsgClass() {
		return msgClass;
	}

	/**
	 * @param msgClass <i>Output class of the joblog.
	 *                           This parameter has nothing to do with SYSOUT Class where the job writes processing protocols or messages (i.e. to SYSOUT,
	 *                           SYSPRINT, SYSLIST).</i>
	 */
	public void setMsgClass(char msgClass) {
		this.msgClass = Character.toUpperCase(msgClass);
		this.dirty = true;
	}

	/**
	 * <i> U - print messages
	 * N - print no messages
	 * S - short messages
	 * B - messages only if job aborts</i>
	 * @return
	 */
	public String getMsgLevel() {
		return msgLevel;
	}

	/**
	 * <i> U - print messages
	 * N - print no messages
	 * S - short messages
	 * B - messages only if job aborts</i>
	 * @param msgLevel
	 */
	public void setMsgLevel(String msgLevel) {
		if (msgLevel.length()> 3){
			throw new IllegalArgumentException("MsgLevel too long (3):" + msgLevel.length());
		}		
		
		this.msgLevel = msgLevel.toUpperCase();
		this.dirty = true;
	}

	/**
	 * @return <i>Priority (0 to 15, default 0)</i>
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * @param priority <i>Priority (0 to 15, default 0)</i>
	 */
	public void setPriority(String priority) {
		// Null and empty are both stored as "". Any other value must parse as an integer, or
		// NumberFormatException is thrown, and must fall within 0..15; "7" is kept as the text
		// "7".
		if (priority!=null && priority.length()!=0){
			int i = Integer.parseInt(priority);
			if (i<0 || i>15){
				throw new IllegalArgumentException("Priority out of range (0 - 15):" + priority);
			}
			this.priority = priority;
		}
		else {
			this.priority = "";
		}
		this.dirty = true;
	}

	/**
	 * @return <i>Accounting Information</i>
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * @param account <i>Accounting Information</i>
	 */
	public void setAccount(String account) {
		if (account.length()>40){
			throw new IllegalArgumentException("Accounting Information too long (40):" + account.length());
		}
		this.account = account.toUpperCase();
		this.dirty = true;
	}

	/**
	 * Name of the program that is to be executed.
	 * 
	 * @return Name of the program
	 */
	public String getProgramName() {
		return programName;
	}

	/**
	 * @param programName <i>Name of the program.  It must be an executable MVS load module that is cataloged in a linklist, or an executable HFS path (e.g. : /usr/lib/program)</i>
	 */
	public void setProgramName(String programName) {
		if (programName.length()>20){
			throw new IllegalArgumentException("Program name too long (20):" + programName.length());
		}
		this.programName = programName.toUpperCase();
		this.dirty = true;
	}

	/**
	 * @return  <i>Job class</i>
	 */
	public char getJobClass() {
		return jobClass;
	}

	/**
	 * @param jobClass <i>Job Class</i>
	 */
	public void setJobClass(char jobClass) {
		// No length rule applies; a single char is always valid and is upper-cased, for example
		// 'a' becomes 'A'.
		this.jobClass = Character.toUpperCase(jobClass);
		this.dirty = true;
	}

	/**
	 * @return  <i>Job Name</i>
	 */
	public String getJobName() {
		return jobName;
	}

	/**
	 * @param jobName <i>Job Name</i>
	 */
	public void setJobName(String jobName) {
		// Limit is checked before upper-casing; for example "payroll1" has 8 characters and is
		// accepted as "PAYROLL1".
		if (jobName.length()>8){
			throw new IllegalArgumentException("Job name too long (8):" + jobName.length());
		}
		this.jobName = jobName.toUpperCase();
		this.dirty = true;
	}


	
	/**
	 * @return <i>The complete jobcard will be extracted and printed (using the parameters specified).</i> True:
	 * Please note that the JCL must be located in a partitioned dataset and that Scheduler parameters (like 
	 * PRTY, class, accounting infos etc) are ignored (the parameters entered in the jobcard are taken from the 
	 * JCL-ECARD).
	 */

	public boolean isTypeJCL_JobCard() {
		return type==TYPE_COMPLETE_OS390;
	}

	/**
	 * <i>The complete jobcard will be extracted and printed (using the parameters specified).</i>
	 * Please note that the JCL must be located in a partitioned dataset and that Scheduler parameters (like 
	 * PRTY, class, accounting infos etc) are ignored (the parameters entered in the jobcard are taken from the 
	 * JCL-ECARD).
	 */
	public void setTypeJCL_JobCard() {
		this.type=TYPE_COMPLETE_OS390;
		this.dirty = true;
	}

	/**
	 * @return <i> The JCL stream will be printed as it is, that means the JCL must contain for example a jobcard.</i>
	 */
	public boolean isTypeJCL() {
		return type==TYPE_JCL_OS390;
	}

	/**
	 * <i> The JCL stream will be printed as it is, that means the JCL must contain for example a jobcard.</i>
	 */
	public void setTypeJCL() {
		this.type=TYPE_JCL_OS390;
		this.dirty = true;
	}

	/**
	 * @return <i> The JCL stream is initially converted to a format that the UC4 agent can process.</i>

	 * @deprecated use {@link #isTypeAE()}
	 */
	@Deprecated
	public boolean isTypeUC4() {
		return isTypeAE();
	}

	/**
	 * <i> The JCL stream is initially converted to a format that the UC4 agent can process.</i>

	 * 
	 * @deprecated use {@link #setTypeAE()}
	 */
	@Deprecated
	public void setTypeUC4() {
		setTypeAE();
	}
	
	public boolean isTypeAE() {
		return type==TYPE_UC4;
	}
	
	/**
	 * <i> The JCL stream is initially converted to a format that the UC4 agent can process.</i>
	 */
	public void setTypeAE() {
		this.type=TYPE_UC4;
		this.dirty = true;
	}

	/**
	 * <i> If set the sysout will be sent to the UC4 client via database.</i>
	 * @return
	 */
	public boolean isSysoutDatabase() {
		return sysoutDatabase;
	}

	/**
	 * <i> If set the sysout will be sent to the UC4 client via database.</i>
	 * @param sysoutDatabase
	 */
	public void setSysoutDatabase(boolean sysoutDatabase) {
		this.sysoutDatabase = sysoutDatabase;
		this.dirty = true;
	}

	/**
	 * <i> If set only the sysout in case of errors is send to the UC4 client via database. The definition of "errors" is done via the UC4 CONSOLE.</i>
	 * @return
	 */
	public boolean isSysoutErrorOnly() {
		return sysoutErrorOnly;
	}

	/**
	 * <i> If set only the sysout in case of errors is send to the UC4 client via database. The definition of "errors" is done via the UC4 CONSOLE.</i>
	 * 
	 * @param sysoutErrorOnly
	 */
	public void setSysoutErrorOnly(boolean sysoutErrorOnly) {
		this.sysoutErrorOnly = sysoutErrorOnly;
		this.dirty = true;
	}

	/**
	 * <i> If set the sysout will be transferred to the UC4 client as file.
	 * <br>The directory in which  the <i>.p001-</i> files are stored can be configured in the customizing of the MVS module.</i>

	 * @return
	 */
	public boolean isSysoutFile() {
		return sysoutFile;
	}

	/**
	 * <i> If set the sysout will be transferred to the UC4 client as file.
	 * <br>The directory in which  the <i>.p001-</i> files are stored can be configured in the customizing of the MVS module.</i>
	 * 
	 * @param sysoutFile
	 */
	public void setSysoutFile(boolean sysoutFile) {
		this.sysoutFile = sysoutFile;
		this.dirty = true;
	}

}

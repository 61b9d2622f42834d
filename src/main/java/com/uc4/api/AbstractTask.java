package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.StringTokenizer;

/**
 * 
 * An abstract task object. Used to represent tasks and executions.
 *
 */

public abstract class AbstractTask
{

  /**
   * Fields are filled by subclasses; until then the getters return null or zero.
   */
  protected String          name, type;
  protected int             runID,
                            parentRunID;
  protected DateTime        startTime,
                            endTime;
  protected String          statusText, host, userId, archiveKey1, archiveKey2, state, stateWithinParent,
                            platform, queue,
                            typeIcon, startType, stateIcon;
  private final Message     translator;
  protected boolean           rollback;
  private UC4UserName         userName;
  private String              client;
  protected String            remoteStatus;
  protected String            runtime;

  /**
   * The translator and client are taken from the connection; setUserInfo may later replace the
   * client.
   */
  protected AbstractTask(ConnectionAttributes att)
  {
    this.translator = att.getTranslator();
    client = att.getClient();
  }

  public String getRuntime()
  {
    return runtime;
  }

  public String getStartType()
  {
    return startType;
  }

  public final String getQueue()
  {
    return queue;
  }

  public final String getPlatform()
  {
    return platform;
  }

  public String getRemoteStatus()
  {
    return remoteStatus;
  }

  public boolean isRollback()
  {
    return rollback;
  }

  public final String getArchive1()
  {
    return archiveKey1;
  }

  public final String getArchive2()
  {
    return archiveKey2;
  }

  /**
   * Returns the same value as getArchive1.
   */
  public String getArchiveKey1()
  {
    return archiveKey1;
  }

  public String getArchiveKey2()
  {
    return archiveKey2;
  }

  public final String getHost()
  {
    return host;
  }

  public final String getName()
  {
    return name;
  }

  public final int getParentRunID()
  {
    return parentRunID;
  }

  public final int getRunID()
  {
    return runID;
  }

  /**
   * 
   * Returns the start timestamp of the task.
   * <p>
   * <b>Deprecated!</b> Use {@link #getStartTime()} which is semantically equal instead.
   * 
   * @return the start timestamp of the task.
   */
  @Deprecated
  public final DateTime getStart()
  {
    return this.startTime;
  }

  /**
   * Returns the start timestamp of the task.
   * @return the start timestamp of the task.
   */
  public DateTime getStartTime()
  {
    return this.startTime;
  }

  /**
   * Returns the end timestamp of the task.
   * @return the end timestamp of the task.
   */
  public DateTime getEndTime()
  {
    return this.endTime;
  }

  public final String getUserId()
  {
    return this.userId;
  }

  public final String getStatus()
  {
    return this.state;
  }

  public final String getStatusText()
  {
    return this.statusText;
  }

  public final String getType()
  {
    return this.type;
  }
  
  public final String getStateIcon()
  {
    return this.stateIcon;
  }

  public final String getTypeIcon()
  {
    return this.typeIcon;
  }

  public final UC4UserName getUserName()
  {
    return userName;
  }

  public final String getClient()
  {
    return client;
  }

  /**
   * Expects "client/name/department" or a two-part form; only the three-part form sets the client,
   * and the tokens after it become the user name.
   */
  protected void setUserInfo(String userNameString)
  {
    // This placeholder yields an empty user name and keeps the connection's client.
    if (userNameString.equals("<unknown/unknown>"))
    {
      userName = new UC4UserName( "" );
      return;
    }

    StringTokenizer st = new StringTokenizer(userNameString, "/");
    if (st.countTokens() == 3)
    {
      client = st.nextToken();
    }
    userName = new UC4UserName(st.rest());
  }

  /**
   * Returns the status code of the task.
   */
  public final int getStatusCode()
  {
    // Maps the status text back to a code by searching translator messages between 1000 and 2000.
    return translator.reverse(getStatusText(), 1000, 2000);
  }
 
  @Override
  public String toString() {
    return "AbstractTask [name=" + name + ", type=" + type + ", runID=" + runID + "]";
  }
  
 
}

/*
 * Immutable record of one forecast row. The constructor copies attributes v1 to v10 of an XML
 * element into fields, parsing two of them as DateTime, and the getters only return them.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public final class AutoForecastItem {
  private final DateTime logicalStart, estimatedEnd;

  private final String name, objectType, runtime, agent, login, sourceHost, sourceLogin, state;

  /**
   * Creates a new auto forecast item.
   * @param el
   *          the item as XML node.
   */
  public AutoForecastItem(Element el) {
    // A missing attribute reads as an empty string, which DateTime turns into an empty date. A
    // malformed value makes this constructor throw IllegalArgumentException.
    logicalStart = new DateTime(el.getAttribute("v1"));
    name = el.getAttribute("v2");
    objectType = el.getAttribute("v3");
    estimatedEnd = new DateTime(el.getAttribute("v4"));
    // Only runtime is trimmed; the other strings keep any surrounding spaces.
    runtime = el.getAttribute("v5").trim();
    agent = el.getAttribute("v6");
    login = el.getAttribute("v7");
    sourceHost = el.getAttribute("v8");
    sourceLogin = el.getAttribute("v9");
    state = el.getAttribute("v10");
  }

  public DateTime getLogicalStart() {
    return logicalStart;
  }

  public String getName() {
    return name;
  }

  public String getObjectType() {
    return objectType;
  }

  public DateTime getEstimatedEnd() {
    return estimatedEnd;
  }

  public String getRuntime() {
    return runtime;
  }

  public String getAgent() {
    return agent;
  }

  public String getLogin() {
    return login;
  }

  public String getSourceHost() {
    return sourceHost;
  }

  public String getSourceLogin() {
    return sourceLogin;
  }

  public String getState() {
    return state;
  }

  /**
   * @return the item name, for default list views.
   */
  @Override
  public String toString() {
    return this.name;
  }
}

/*
 * Mutable bean describing one app event: name, user, bundle, platform and version details, an
 * event id, two time fields and a free-form payload. Every field starts null and is only changed
 * through its setter, with no validation or defaults.
 */
package app.cylatix.syveza.endpoint.metric;

import java.util.Date;

public class EventMetrics {
  private String name;
  private Long userId;
  private String bundleId;
  /**
   * eventTime is kept as text while createdAt is a Date; nothing here converts between the two.
   */
  private String eventTime;
  private String eventId;
  private String platform;
  private String appVersion;
  private String osVersion;
  /**
   * Any object can be stored as the payload; toString prints it through its own toString.
   */
  private Object data;
  private Date createdAt;

  public EventMetrics() {
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public String getBundleId() {
    return bundleId;
  }

  public void setBundleId(String bundleId) {
    this.bundleId = bundleId;
  }

  public String getEventTime() {
    return eventTime;
  }

  public void setEventTime(String eventTime) {
    this.eventTime = eventTime;
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public String getPlatform() {
    return platform;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * Only name, userId, bundleId and data are printed; ids, platform, versions and both time fields
   * are omitted.
   */
  @Override
  public String toString() {
    return "EventMetrics{" + "name='" + name + '\'' +
        ", userId=" + userId +
        ", bundleId=" + bundleId +
        ", data='" + data + '\'' +
        '}';
  }
}

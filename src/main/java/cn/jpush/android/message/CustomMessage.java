/*
 * Carries one custom message as seven public string fields with no validation; toString renders
 * each field as name='value' in declaration order, and an unset field prints as null.
 */
package cn.jpush.android.message;

/**
 * 自定义消息封装实体类
 */
public class CustomMessage {

	public String messageId; 		// 消息Id
	public String extra; 			// 附加字段
	public String message;			// 消息内容体
	public String contentType;		// 消息内容类型
	public String title;			// 消息标题
	public String senderId;		    // 发送者 Id

	public String appId; 			// 应用 Id

	@Override
	public String toString() {
		return "CustomMessage{" +
				"messageId='" + messageId + '\'' +
				", extra='" + extra + '\'' +
				", message='" + message + '\'' +
				", contentType='" + contentType + '\'' +
				", title='" + title + '\'' +
				", senderId='" + senderId + '\'' +
				", appId='" + appId + '\'' +
				'}';
	}

}

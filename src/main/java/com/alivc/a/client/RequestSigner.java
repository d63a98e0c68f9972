/*
 * Builds a signed GET request for a client configuration call, sends it, and turns the JSON reply
 * into a config document. fetchClientConfig merges two parameter maps into one sorted,
 * percent-encoded query and signs GET&%2F&<encoded query> with HMAC-SHA1. It then appends the
 * Base64 signature as the last parameter. ConfigResponse parses the reply, keeps the Data.config
 * value and wraps it with a fixed user_specified block. The only shared state is activeRequest,
 * which lets stop() on another thread cancel a fetch while fetchClientConfig holds the object
 * lock.
 */
package com.alivc.a.client;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import com.alivc.common.util.HttpRequest;

public class RequestSigner {

	/**
	 * Set only while fetchClientConfig has a request in flight; volatile so stop() on another
	 * thread sees the current one.
	 */
	private volatile HttpRequest activeRequest = null;
	
	/**
	 * The zone has offset zero, so the literal Z suffix matches the time written; a new formatter
	 * per call avoids sharing SimpleDateFormat, which is not thread-safe.
	 */
	public static String getTimestamp() {

		Date date = new Date(System.currentTimeMillis());

		SimpleDateFormat  df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

		df.setTimeZone(new SimpleTimeZone(0, "GMT"));

		return df.format(date);
	}
	
	/**
	 * A fresh random UUID per request keeps two queries built in the same second distinct.
	 */
	public static String generateNonce() {
		
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Either map may be null and is then skipped; the order entries are added in does not matter
	 * because buildQueryString sorts them.
	 */
	private static List<String> buildQueryList(Map<String, String> commonParams, Map<String, String> deviceParams) {
		
		List<String> queryList = new ArrayList<String>();

		if (commonParams != null) {

			for (String key : commonParams.keySet()) {

				String value = commonParams.get(key);
				queryList.add(percentEncode(key) + "=" + percentEncode(value));
			}
		}
		
		if (deviceParams != null) {

			for (String key : deviceParams.keySet()) {

				String value = deviceParams.get(key);
				queryList.add(percentEncode(key) + "=" + percentEncode(value));
			}
		}
		
		return queryList;
	}
	
	/**
	 * Sorts the list in place, then joins with &, e.g. [b=2, a=1] gives a=1&b=2; an empty list
	 * gives an empty string.
	 */
	private static String buildQueryString(List<String> queryList) {
		
		Collections.sort(queryList, new QueryComparator());

		String query =  "";

		for (int i = 0;  i < queryList.size();  ++i) {


			String param = queryList.get(i);

			query += param;
			
			if (i != queryList.size()-1) {
				query += "&";
			}
		}
		
		return query;
	}

	/**
	 * Adjusts URLEncoder's form encoding so space is %20, * is escaped and ~ is kept: "a b*~"
	 * encodes to a+b*%7E, and the replacements turn it into a%20b%2A~. If encoding fails, the
	 * input comes back unchanged.
	 */
	private static String percentEncode(String key) {

		try {

			key = URLEncoder.encode(key, "UTF-8");
			
			key = key.replace("+", "%20");
			key = key.replace("*", "%2A");
			key = key.replace("%7E", "~");

			return key;

		} catch (UnsupportedEncodingException exp) {

			exp.printStackTrace();
		}

		return key;
	}

	/**
	 * The key used is the given key followed by &. Any failure is printed and gives null, which
	 * base64Encode passes on as null.
	 */
	public static byte[] hmacSha1(String key, String msg) {

		try {
			
			key = key + "&";

			try {

				SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");

				Mac mac = Mac.getInstance("HmacSHA1");
				
				mac.init(signingKey);

				return mac.doFinal(msg.getBytes());

			} catch (Exception e) {

				throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
			}

		} catch (SignatureException exception) {
			
			exception.printStackTrace();
		}

	    return null;
	}

	public static String base64Encode(byte[] data) {
		
		// Null or empty input gives null rather than an empty string.
		if ((data == null) || (data.length==0)) {
			return null;
		}
		
		// Base64.DEFAULT ends the output with a newline, so a 20-byte SHA-1 MAC becomes 28
		// characters plus a line break, which the caller trims.
		return new String(Base64.encode(data, Base64.DEFAULT));
	}
	
	/**
	 * Built fresh on each call, so every request carries a new timestamp and nonce.
	 */
	private Map<String, String> commonParams() {

		Map<String, String> params = new HashMap<>();

		params.put("Format", "JSON");
		params.put("Version", "2017-03-21");

		params.put("SignatureMethod", "HMAC-SHA1");
		params.put("Timestamp", getTimestamp());
		params.put("SignatureVersion", "1.0");
		params.put("SignatureNonce", generateNonce());

		return params;
	}
	
	private Map<String, String> deviceParams() {

		Map<String, String> params = new HashMap<>();

		params.put("Action", "GetClientConfig");
		params.put("OsName", "android");
		params.put("Brand", android.os.Build.BRAND);
		params.put("DeviceName", android.os.Build.MODEL);

		return params;
	}

	/**
	 * Synchronized so only one fetch runs at a time and activeRequest belongs to that fetch.
	 */
	public synchronized String fetchClientConfig() {

		Map<String, String> commonParams = commonParams();
		Map<String, String> deviceParams = deviceParams();
		
		String query = buildQueryString(buildQueryList(commonParams, deviceParams));

		// The query is encoded a second time, so = becomes %3D and & becomes %26: a=1&b=2 gives
		// GET&%2F&a%3D1%26b%3D2.
		String StringToSign = "GET&" + percentEncode("/") + "&" + percentEncode(query);
		
		byte[] signature = hmacSha1(" ", StringToSign);
		
		// The query sent is exactly the one that was signed, with the Base64 signature, trimmed and
		// percent-encoded, appended.
		String encodedSignature = base64Encode(signature);
		String urlString = "https://vod.cn-shanghai.aliyuncs.com/?" + query + "&Signature="
				+ (encodedSignature == null ? null : percentEncode(encodedSignature.trim()));
		
		// Stored before send so stop() can reach the request while it is under way.
		activeRequest = new HttpRequest(urlString, null);
		
		activeRequest.send();
		
		String rawResponse = activeRequest.getResponse();

		// Cleared after the response is read so a later stop() does not touch a finished request.
		activeRequest = null;

		// A null, empty or unparsable reply ends as null; otherwise the built config document is
		// returned.
		ConfigResponse response = ConfigResponse.parse(rawResponse);
		
		if (response == null) {
			return null;
		}
		
		if (response.config != null) {
			
			return response.config;
		}
		
		return null;
	}

	public void stop() {

		// Reads the field once into a local so it cannot become null between the check and the
		// call.
		HttpRequest request = activeRequest;

		if (request != null) {
			
			request.stop();
		}
	}
	
	/**
	 * Natural String order on the whole encoded key=value entry gives the signed query its
	 * canonical order.
	 */
	private static class QueryComparator implements  Comparator<String> {

		@Override
		public int compare(String arg0, String arg1) {
			
			return arg0.compareTo(arg1);
		}
	}
	
	/**
	 * Fields of a parsed reply; fetchClientConfig reads only config.
	 */
	private static class ConfigResponse {
		
		public String requestId = null;
		
		public String hostId = null;
		
		public String code = null;
		
		public String message = null;
		
		public String config = null;

		/**
		 * Returns null for empty input or on any exception while parsing; absent top-level fields
		 * stay null.
		 */
		public static ConfigResponse parse(String rawText) {
			
			if (TextUtils.isEmpty(rawText)) {
				return null;
			}
			
			try {

				JSONObject jsonObj = new JSONObject(rawText);
				
				ConfigResponse response = new ConfigResponse();
				
				String requestId = jsonObj.has("RequestId") ? jsonObj.getString("RequestId") : null;
				String hostId = jsonObj.has("HostId") ? jsonObj.getString("HostId") : null;
				
				String code = jsonObj.has("Code") ? jsonObj.getString("Code") : null;
				String message = jsonObj.has("Message") ? jsonObj.getString("Message") : null;

				response.requestId = requestId;
				response.hostId = hostId;
				response.code = code;
				response.message = message;
				
				// Data is read as text and parsed again as a JSON object; any failure here lands
				// in the catch and parse returns null.
				String data = jsonObj.has("Data") ? jsonObj.getString("Data") : null;

				JSONObject jsonData = new JSONObject(data);

				String config = jsonData.has("config") ? jsonData.getString("config") : null;
				
				StringBuffer result = new StringBuffer();
				
				result.append("{");
				// config is inserted as raw unquoted text, so it must itself be JSON; if the key
				// is absent, the literal null is written.
				result.append("\"config\":").append(config).append(",");
				// Every user_specified entry below is a constant, identical for every reply.
				result.append("\"user_specified\":").append("{");
				
				result.append("\"appid\":").append("\"YOUR_APP_ID\"").append(",");
				result.append("\"disable_log_and_stats_report\":").append("0").append(",");
				result.append("\"disable_publish_on_demand\":").append("false").append(",");
				
				result.append("\"enable_1v1_singlestream\":").append("false").append(",");
				result.append("\"enable_6sp_hps\":").append("true").append(",");
				result.append("\"enable_adapt_bitrate_framerate_resolution\":").append("false").append(",");
				result.append("\"enable_adm_reset\":").append("true").append(",");
				result.append("\"enable_aliyun_aec\":").append("3").append(",");
				result.append("\"enable_audio_25k_3red_nack\":").append("true").append(",");
				result.append("\"enable_audio_arq_lag_opt\":").append("1").append(",");
				result.append("\"enable_audio_bw_adpt\":").append("1").append(",");
				result.append("\"enable_avsync_opt\":").append("1").append(",");
				result.append("\"enable_bw_alloc_adjust\":").append("1").append(",");
				
				result.append("\"enable_bwe_status_report\":").append("true").append(",");
				
				result.append("\"enable_gcc_padding\":").append("true").append(",");
				
				result.append("\"enable_neteq_optimize\":").append("0").append(",");
				
				result.append("\"enable_new_agc\":").append("false").append(",");
				result.append("\"enable_new_gcc\":").append("true").append(",");
				
				result.append("\"enable_quality_preference_mode\":").append("true").append(",");
				
				// Some values are written as quoted strings and others as bare numbers or
				// booleans, and readers get those JSON types exactly as written.
				result.append("\"enable_quic\":").append("\"false\"").append(",");
				
				result.append("\"enable_render_capture\":").append("false").append(",");
				result.append("\"enable_signal_mode\":").append("4").append(",");
				result.append("\"enable_signal_mode_permillage\":").append("500").append(",");
				result.append("\"enable_simulcast\":").append("true").append(",");
				result.append("\"enable_stats_report_optimize\":").append("true").append(",");
				result.append("\"enable_stream_jitter_opt\":").append("true").append(",");
				result.append("\"enable_tcp_turn\":").append("true").append(",");
				result.append("\"enable_texture_decode\":").append("\"false\"").append(",");
				result.append("\"enable_texture_encode\":").append("\"false\"").append(",");
				
				result.append("\"enable_video_adapt_nack_rs\":").append("1").append(",");
				result.append("\"enable_video_enc_strategy\":").append("65155").append(",");
				result.append("\"enable_video_openh264_scc\":").append("true").append(",");
				result.append("\"enable_video_qos_bbr_strategy\":").append("0").append(",");
				result.append("\"enable_video_quality_mode\":").append("1").append(",");
				result.append("\"i_frame_optimize\":").append("453061162").append(",");
				result.append("\"ice_flags\":").append("1").append(",");
				result.append("\"min_volume_threshold\":").append("0").append(",");
				result.append("\"push_by_sub\":").append("58").append(",");
				result.append("\"video_bitrate_kbps\":").append("600").append(",");
				result.append("\"video_fps\":").append("15").append(",");
				result.append("\"video_height\":").append("640").append(",");
				result.append("\"video_profile\":").append("\"SD_360_640P_15\"").append(",");
				// The last entry has no trailing comma, so an entry added after it needs one
				// inserted first.
				result.append("\"video_width\":").append("360");

				// Closes user_specified, then the outer object.
				result.append("}");
				result.append("}");

				response.config = result.toString();

				return response;
				
			} catch (Exception exp) {
				
			}
			
			return null;
		}
	}
	
	
}

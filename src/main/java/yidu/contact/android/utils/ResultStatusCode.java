package yidu.contact.android.utils;

/**
 * 结果状态码定义
 */
public class ResultStatusCode {


	/**
	 * 数据库初始化异常<br>
	 * 122108
	 */
	public static int F_DATABASE_EXCEPTION = 122108;
	/**
	 * 网络错误<br>
	 * 122000 //网络状况不详
	 */
	public static int W_NETWORK_UNKNOWN = 122000;
	/**
	 * 网络错误<br>
	 * 122001 //网络不可用
	 */
	public static int W_NETWORK_UNAVAILABLE = 122001;
	/**
	 * 网络错误<br>
	 * 122003 //网关超时
	 */
	public static int W_NETWORK_GATEWAY_TIMEOUT = 122003;
	/**
	 * 网络错误<br>
	 * 122006 //网关返回信息超出预期
	 */
	public static int W_NETWORK_RESPONSE_EXCEPTION = 122006;

	/**
	 * JSON转义错误<br>
	 * 122107 //JSON字符串转义异常
	 */
	public static int F_JSON_SYNTAX_EXCEPTION = 122107;

	/**
	 * baseUrl 没有以/ 结尾
	 */
	public static int F_BASE_URL_MUST_BE_END_IN_SLASH_EXCEPTION = 122109;
}

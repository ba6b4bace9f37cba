package com.seltaza.moia.validate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 大规模/复杂输入验证类
 */
public class ValidateResult {

	/** 成功验证的错误信息值 */
	public static final String SUCCESS = "";
	/** 验证标签，主要是用于调用者自定义输入验证类 */
	private String title = "";
	/** 当前层级验证结果 */
	private String error = "";
	/** 下级验证结果 */
	private List<ValidateResult> childResults = new ArrayList<ValidateResult>();
	/** 生成字符串分隔符 */
	private String splitChar = ",";

	/**
	 * @return ValidateResult
	 * @Description 默认创建验证成功对象
	 */
	public static ValidateResult createSuccess() {
		return new ValidateResult();
	}

	/**
	 * @return ValidateResult
	 * @Description 静态初始化
	 */
	public static ValidateResult create(String error) {
		ValidateResult result = new ValidateResult();
		if (Validate.isNotEmpty(error)) {
			result.error = error;
		}
		return result;
	}

	/**
	 * @return ValidateResult
	 * @Description 静态初始化
	 */
	public static ValidateResult create(String title, String error) {
		ValidateResult result = new ValidateResult(title);
		if (Validate.isNotEmpty(error)) {
			result.error = error;
		}
		return result;
	}

	/**
	 * @return ValidateResult
	 * @Description 静态初始化
	 */
	public static ValidateResult create(String title, String error, String splitChar) {
		ValidateResult result = new ValidateResult(title, splitChar);
		if (Validate.isNotEmpty(error)) {
			result.error = error;
		}
		return result;
	}

	/**
	 * @Description 初始化，默认结果为正确的
	 */
	public ValidateResult() {
	}

	/**
	 * @Description 初始化，手动设置验证标签
	 * @param title
	 *            验证标签信息
	 */
	public ValidateResult(String title) {
		if (Validate.isNotEmpty(title)) {
			this.title = title;
		}
	}

	/**
	 * @Description 初始化，手动设置验证标签
	 * @param title
	 *            验证标签信息
	 * @param splitChar
	 *            验证错误内容，分隔符
	 */
	public ValidateResult(String title, String splitChar) {
		if (Validate.isNotEmpty(title)) {
			this.title = title;
		}
		if (Validate.isNotEmpty(splitChar)) {
			this.splitChar = splitChar;
		}
	}

	/**
	 * @return void
	 * @Description 添加验证结果
	 * @param result
	 */
	public void addResult(Collection<String> result) {
		for (String errorTxt : result) {
			addResult(errorTxt);
		}
	}

	/**
	 * @return void
	 * @Description 添加验证结果
	 * @param result
	 */
	public void addResult(String[] result) {
		for (String errorTxt : result) {
			addResult(errorTxt);
		}
	}

	/**
	 * @return void
	 * @Description 添加字段验证结果
	 * @param result
	 */
	public void addResult(String result) {
		ValidateResult tmp = new ValidateResult();
		if (Validate.isNotEmpty(result)) {
			tmp.error = result;
		}
		// A child node is added even for an empty message, so passing entries still raise
		// getRightNumbers.
		childResults.add(tmp);
	}

	/**
	 * @return void
	 * @Description 添加验证结果
	 * @param result
	 */
	public void addResult(ValidateResult result) {
		if (result != null) {
			childResults.add(result);
		}
	}

	/**
	 * @return boolean true:正确;false:错误
	 * @Description 验证是否正确
	 */
	public boolean isRight() {
		if (Validate.isNotEmpty(error)) {
			return false;
		}
		// One failing descendant at any depth makes the whole tree fail.
		for (ValidateResult child : childResults) {
			if (!child.isRight()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return boolean
	 * @Description 验证是否错误
	 */
	public boolean isError() {
		return !isRight();
	}

	/**
	 * @return String
	 * @Description 获取所有错误消息
	 */
	public String getErrorMessage() {
		return getErrorMessage(splitChar);
	}

	/**
	 * @return String
	 * @Description 获取所有错误消息
	 * @param splitChar
	 *            分隔符
	 */
	public String getErrorMessage(String splitChar) {
		// The empty-string constant SUCCESS stands for a passing result, so a node's own error
		// combines with every failing child in depth-first order, joined by splitChar.
		StringBuilder sb = new StringBuilder(error);
		for (ValidateResult child : childResults) {
			String childMsg = child.getErrorMessage(splitChar);
			if (Validate.isNotEmpty(childMsg)) {
				// No separator is added before the first message, or when splitChar is empty.
				if (!splitChar.isEmpty() && !sb.toString().isEmpty()) {
					sb.append(splitChar);
				}
				sb.append(child.getErrorMessage(splitChar));
			}
		}
		if (!sb.toString().isEmpty()) {
			// The title is put in front only when some error text exists, so a fully passing tree
			// yields "" and never shows just the title.
			return title + sb.toString();
		}
		return SUCCESS;
	}

	/**
	 * @return int
	 * @Description 获取当前类错误数量
	 */
	public int getErrorNumbers() {
		int count = 0;
		if (Validate.isNotEmpty(error)) {
			count++;
		}
		for (ValidateResult child : childResults) {
			count += child.getErrorNumbers();
		}
		return count;
	}

	/**
	 * @return int
	 * @Description 获取当前类验证正确数量
	 */
	public int getRightNumbers() {
		int count = 0;
		// Every node with no error of its own counts as right, including the container root.
		if (Validate.isEmpty(error)) {
			count++;
		}
		for (ValidateResult child : childResults) {
			count += child.getRightNumbers();
		}
		return count;
	}

	/**
	 * @return List<ValidateResult>
	 * @Description 获取下级验证结果集合
	 */
	public List<ValidateResult> getChildResults() {
		// The live list is returned, so changes made by the caller affect this result.
		return childResults;
	}

	public String getSplitChar() {
		return splitChar;
	}

	/**
	 * @return ValidateResult
	 * @Description 设置分隔符
	 * @param splitChar
	 *            分隔符
	 */
	public ValidateResult setSplitChar(String splitChar) {
		// Unlike the constructor, this setter accepts an empty separator, which joins the messages
		// with nothing between them.
		if (splitChar != null) {
			this.splitChar = splitChar;
		}
		return this;
	}

	/**
	 * @return ValidateResult
	 * @Description 设置验证标题
	 * @param title
	 *            验证标题
	 */
	public ValidateResult setTitle(String title) {
		if (title != null) {
			this.title = title;
		}
		return this;
	}

	/**
	 * @return void
	 * @Description 清除本类中验证结果信息
	 */
	public void clear() {
		this.error = "";
		// The list is replaced rather than cleared, so lists handed out earlier by getChildResults
		// keep their old children.
		this.childResults = new ArrayList<ValidateResult>();
	}

	@Override
	public String toString() {
		return getErrorMessage();
	}

}

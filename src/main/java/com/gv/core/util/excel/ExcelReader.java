package com.gv.core.util.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * read the excel contents into the list
 * */
public class ExcelReader {
	private static final Log logger = LogFactory.getLog(ExcelReader.class);
	/**
	 * Holds the rows from the last parse. Each parse replaces them, and getRecord drains them.
	 */
	private List<String[]> list = new LinkedList<String[]>();
	public final static int BY_ROW = 1;
	public final static int BY_COL = 2;

	/**
	 * @param filePath
	 *            e.g. d:\\test.xls
	 * @return true success/false fail
	 */
	public boolean parseExcel(String filePath) {
		return parseExcel(filePath, BY_ROW);
	}

	/**
	 * 
	 * @param filePath
	 *            e.g. d:\\test.xls
	 * @param byRowOrCol
	 *            by row or by col
	 * @return true success/false fail
	 */
	public boolean parseExcel(String filePath, int byRowOrCol) {
		list.clear();// every time we invoke this mehtod, we should clear the
						// result at first
		FileInputStream fin = null;
		Workbook workBook = null;
		try {
			File file = new File(filePath);
			fin = new FileInputStream(file);
			workBook = Workbook.getWorkbook(fin);
			int sheetNum = workBook.getNumberOfSheets();
			Sheet sheet = null;
			// Rows from every sheet are appended one after another into a single list, with no
			// marker where a sheet starts.
			for (int i = 0; i < sheetNum; i++) {
				sheet = workBook.getSheet(i);
				list.addAll(parseSheet(sheet, byRowOrCol));
			}
			return true;
		} catch (Exception be) {
			logger.error("Parse file fail!fileName:" + filePath + " error:" + be.getMessage());
			return false;
		} finally {
			close(workBook, fin);
		}
	}

	/**
	 * @param url
	 *            e.g. file://d:/test.xls
	 * @return true success/false fail
	 */
	public boolean parseExcel(URL url) {
		list.clear();// every time we invoke this mehtod, we should clear the
						// result at first
		InputStream in = null;
		Workbook workBook = null;
		try {
			// This overload always reads by row.
			in = url.openStream();
			workBook = Workbook.getWorkbook(in);
			int sheetNum = workBook.getNumberOfSheets();
			Sheet sheet = null;
			for (int i = 0; i < sheetNum; i++) {
				sheet = workBook.getSheet(i);
				list.addAll(parseSheet(sheet));
			}
			return true;
		} catch (Exception be) {
			logger.error("The execel file from url '" + url.toString() + "' is invalid!  cause:" + be.getMessage());
			return false;
		} finally {
			close(workBook, in);
		}
	}

	/**
	 * Releases the workbook and its input stream after a parse, whether it worked or not.
	 */
	private void close(Workbook workBook, InputStream in) {
		if (workBook != null)
			workBook.close();
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * @param sheet
	 * @return
	 */
	public List<String[]> parseSheet(Sheet sheet) {
		return parseSheet(sheet, BY_ROW);
	}

	/**
	 * 
	 * @param sheet
	 * @param byRowOrCol
	 * @return
	 */
	public List<String[]> parseSheet(Sheet sheet, int byRowOrCol) {
		int rsRowNum = sheet.getRows();
		int rsColumnNum = sheet.getColumns();
		logger.info(sheet.getName() + ": row:" + rsRowNum + "  colum:" + rsColumnNum);
		Cell cell = null;
		List<String[]> list = new LinkedList<String[]>();
		// Any value other than BY_ROW or BY_COL gives an empty list for the sheet.
		if (byRowOrCol == BY_ROW) {
			for (int i = 0; i < rsRowNum; i++) {
				String[] excelRow = new String[rsColumnNum];
				for (int j = 0; j < rsColumnNum; j++) {
					// jxl takes the column first, so this reads column j of row i.
					cell = sheet.getCell(j, i);
					excelRow[j] = cell.getContents();
				}
				list.add(excelRow);
				logger.debug("[" + excelRow + "]");
			}
		} else if (byRowOrCol == BY_COL) {
			for (int i = 0; i < rsColumnNum; i++) {
				Cell[] col = sheet.getColumn(i);
				String[] cellRow = new String[col.length];
				for (int j = 0; j < col.length; j++) {
					cell = col[j];
					cellRow[j] = cell.getContents();
				}
				list.add(cellRow);
				logger.debug("[" + cellRow + "]");
			}
		}
		return list;
	}

	/**
	 * Removes and returns the first stored row, so getCount drops by one on each call. Returns
	 * null once the rows are used up.
	 */
	public String[] getRecord() {
		if (list.size() > 0) {
			return list.remove(0);
		} else
			return null;
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the live list, so changes made by the caller show up in getRecord and getCount.
	 */
	public List<String[]> getList() {
		return list;
	}

	public void setList(List<String[]> list) {
		this.list = list;
	}
}

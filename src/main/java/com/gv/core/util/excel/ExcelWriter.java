package com.gv.core.util.excel;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExcelWriter {
	private static final Log logger = LogFactory.getLog(ExcelWriter.class);
	/*
	 * create the new excel file,return true if create successfully
	 * @param:
	 * fileName specifies the location of new excel file
	 * excelSheet is indefinite list which holds the contents of excel
	 */
	public boolean create(String fileName, List<String[]>... excelSheet) {
		WritableWorkbook workBook = null;
		try {
			workBook = Workbook.createWorkbook(new File(fileName));
			int index = 1;
			for(List<String[]> sheetList:excelSheet){
				System.out.println("create excle");
				// Sheets are named sheet1, sheet2 and so on in argument order, each one placed after
				// the ones before it.
				WritableSheet sheet = workBook.createSheet("sheet"+index++, workBook.getNumberOfSheets());
				int rowNum = sheetList.size();
				if (rowNum >= 1) {
					for (int i = 0; i < rowNum; i++) {
						String[] excelRow = sheetList.get(i);
						for (int j = 0; j < excelRow.length; j++) {
							// Label takes the column first and then the row, so cell (j, i) is row
							// i, column j.
							Label l = new Label(j, i, excelRow[j]);
							sheet.addCell(l);
						}
					}
				}
			}
			// Cells reach the file only on write(). Any failure along the way is logged, the
			// workbook is closed to release its file, and false is returned.
			workBook.write();
			workBook.close();
			return true;
		} catch (Exception e) {
			logger.error(e);
			try {
				if (workBook != null)
					workBook.close();
			} catch (Exception closeFailure) {
				logger.error(closeFailure);
			}
			return false;
		}
	}
}

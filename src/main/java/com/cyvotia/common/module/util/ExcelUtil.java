/*
 * Converts between object lists and .xls workbooks using Apache POI and reflection. list2Excel
 * writes bold header titles, then one row per object, reading declared fields by name and
 * splitting the data across sheets of at most MAX_SHEET_SIZE rows. importExcel and importExcels
 * read the first sheet, match each header cell against the keys of the properties map, and call
 * the matching setter on a new instance for each data row. They differ only in where the header
 * sits: row 1 in importExcel, row 0 in importExcels.
 */
package com.cyvotia.common.module.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelUtil {

	/**
	 * Data rows per sheet, not counting the header row.
	 */
	private static Integer MAX_SHEET_SIZE = 5000;

	/**
	 * 将数据列表导出为Excel
	 * @param data 导出的数据
	 * @param out 输出流
	 * @param fields 字段名与标题的对应关系
	 * @param <T>
	 * @throws Exception
	 */
	public static <T> void list2Excel(List<T> data, OutputStream out, LinkedHashMap<String, String> fields)throws Exception {
		if (data == null || data.size() == 0) {
			throw new Exception("【错误信息】：导出数据为空！");
		}

		HSSFWorkbook workbook = new HSSFWorkbook();
		// The sheet count rounds up: 12001 rows give 3 sheets holding 5000, 5000 and 2001 data
		// rows.
		int sheetNumber = (int) Math.ceil((double)data.size()/MAX_SHEET_SIZE);
		String[] fieldNames = new String[fields.size()];
		String[] chinaNames = new String[fields.size()];
		int count = 0;
		// The iteration order of the LinkedHashMap fixes the column order, so columns appear in
		// the order the entries were put.
		for (Map.Entry<String, String> entry : fields.entrySet()) {
			fieldNames[count] = entry.getKey();
			chinaNames[count] = fields.get(entry.getKey());
			count++;
		}
		//构建sheet
		for (int i = 0; i < sheetNumber; i++) {
			int rowCount = 0;
			// 创建工作表
			HSSFSheet sheet = workbook.createSheet();
			// 创建行.在每个表中创建第一行为标题
			HSSFRow row = sheet.createRow(rowCount);
			HSSFCellStyle cellStyle = workbook.createCellStyle();
			HSSFFont font = workbook.createFont();
			font.setBold(true);
			cellStyle.setFont(font);
			// 标题行数据，需要加粗添加format = cellStyle
			for (int j = 0; j < fields.size(); j++) {
				HSSFCell cell = row.createCell(j);
				cell.setCellValue(chinaNames[j]);
				cell.setCellStyle(cellStyle);
			}
			rowCount ++;
			int startIndex = i * MAX_SHEET_SIZE;
			int endIndex = (i + 1) * MAX_SHEET_SIZE;
			if (endIndex > data.size()){
				endIndex = data.size();
			}
			for (int index = startIndex; index < endIndex; index++) {
				T dt = data.get(index);
				row = sheet.createRow(rowCount);
				for (int j = 0; j < fields.size(); j++) {
					// getDeclaredField sees only fields declared on the object's own runtime
					// class, so an inherited field throws NoSuchFieldException; null values are
					// written as empty text.
					Field field = dt.getClass().getDeclaredField(fieldNames[j]);
					field.setAccessible(true);
					Object object = field.get(dt);
					String value = object == null ? "" : object.toString();
					row.createCell(j).setCellValue(value);
				}
				rowCount++;
			}
		}
		// The workbook is written to the stream but the stream is not closed here; the caller owns
		// it.
		workbook.write(out);
	}
	
	
	
	@SuppressWarnings("rawtypes")
	public static <T> List<T> importExcel(Map<String, String> properties, Class<T> clazz, InputStream in) throws Exception {
		// properties 是 中文 和英文对应的属性，clazz 是表中的实体类
		if (properties == null || clazz == null || in == null) {
			throw new RuntimeException("参数不能为空！");
		}
		
		HSSFWorkbook workbook = null;
		// The header check must peek at the first 8 bytes and restore them, so a stream without
		// mark support is wrapped in a PushbackInputStream before the workbook reads it.
		if (!in.markSupported()) {
			in = new PushbackInputStream(in, 8);
		}
		if (POIFSFileSystem.hasPOIFSHeader(in)) {
			workbook = new HSSFWorkbook(in);
		} else {
			throw new RuntimeException("只支持 .xls 格式的 Excel 文件！");
		}
		
		int maxRow = 0;  //存的是最大的行数
		int column =0;	  //存的最大列数
		List collection = new ArrayList<>();
		//找到第一个sheet
		HSSFSheet sheet = workbook.getSheetAt(0);
		maxRow = sheet.getLastRowNum();    //最大行
		// Here row index 1 holds the titles and data starts at index 2. getLastRowNum is the last
		// row's zero-based index, hence the inclusive loop; getLastCellNum is one past the last
		// cell, hence the exclusive column loop.
		HSSFRow topic_row = sheet.getRow(1); //标题行
		column = topic_row.getLastCellNum(); //求出了最大的列数
		
		//遍历数据行
		for (int i = 2; i <= maxRow; i++) {
			HSSFRow value_row = sheet.getRow(i);
			T obj = clazz.newInstance();  //  创建实体类对象
			
			//遍历列
			for (int j = 0; j < column; j++) {
				//获取单元格
				HSSFCell cell = value_row == null ? null : value_row.getCell(j);
				
				// Every cell up to the header width must be non-blank, including columns with no
				// matching property; a missing row counts as blank.
				String data ="";
				if(cell!=null) {
					data = value_row.getCell(j).toString();
				}
				
				//单元格为空时直接报错
				if (data.trim().length() == 0) {
					throw new RuntimeException("kong");
				}
				String key_fields = topic_row.getCell(j).toString(); //获取中文字段
				for (Map.Entry<String, String> entry : properties.entrySet()) {
					if (key_fields.equals(entry.getKey())) { //匹配中文字段
						
						//遍历实体类的字段，与元数据的对应上
						Field field = clazz.getDeclaredField(entry.getValue());
						// The setter name is built from the property value: "userName" gives
						// "setUserName".
						String mthName = "set" + entry.getValue().substring(0, 1).toUpperCase() + entry.getValue().substring(1);//拼接set方法
						try {
							System.out.println("mth:" + field.getType().getName());
							// Only String and Integer fields are set, and fields of other types
							// keep their default. Integer text goes through BigDecimal, so "12.0"
							// becomes 12 while "12.5" throws ArithmeticException.
							if (field.getType().getName().equals("java.lang.String")) {
								Method mth = clazz.getDeclaredMethod(mthName, String.class);
								mth.invoke(obj, data);
							} else if (field.getType().getName().equals("java.lang.Integer")) {
								Method mth = clazz.getDeclaredMethod(mthName, Integer.class);
								mth.invoke(obj, new BigDecimal(data).intValueExact());
							}
						} catch (Exception e) {
							e.printStackTrace();
							throw e;
						}
						// Stops scanning the properties at the first matching title.
						break;
					}
				
				}
			}
			collection.add(obj);
		}
		return collection;
	}
	
	
	
	@SuppressWarnings("rawtypes")
	public static <T>List<T> importExcels(Map<String, String> properties, Class<T> clazz, InputStream in) throws Exception{
		//properties 是 中文 和英文对应的属性，  clazz 是表中的实体类
			if (properties == null || clazz == null || in == null) {
				throw new RuntimeException("参数不能为空！");
			}
			
			HSSFWorkbook workbook = null;
			if (!in.markSupported()) {
				in = new PushbackInputStream(in, 8);
			}
			if (POIFSFileSystem.hasPOIFSHeader(in)) {
				workbook = new HSSFWorkbook(in);
			} else {
				throw new RuntimeException("只支持 .xls 格式的 Excel 文件！");
			}
			
			int maxRow = 0;  //存的是最大的行数
			int column =0;	  //存的最大列数
			List collection = new ArrayList<>();
			//找到第一个sheet
			HSSFSheet sheet = workbook.getSheetAt(0);
			maxRow = sheet.getLastRowNum();    //最大行
			// Works the same as importExcel except that the titles are in row 0 and data starts at
			// row 1.
			HSSFRow topic_row = sheet.getRow(0); //第一个标题
			column = topic_row.getLastCellNum(); //求出了最大的列数
			
			//遍历数据行
			for (int i = 1; i <= maxRow; i++) {
				
				HSSFRow value_row = sheet.getRow(i);
				T obj = clazz.newInstance();  //  创建实体类对象
				
				//遍历列
				for (int j = 0; j < column; j++) {
					//获取单元格
					HSSFCell cell = value_row == null ? null : value_row.getCell(j);
					
					String data ="";
					if(cell!=null) {
						data = value_row.getCell(j).toString();
					}
					
					//单元格为空时直接报错
					if (data.trim().length() == 0) {
						throw new RuntimeException("kong");
					}
					String key_fields = topic_row.getCell(j).toString(); //获取中文字段
					for (Map.Entry<String, String> entry : properties.entrySet()) {
						if (key_fields.equals(entry.getKey())) { //匹配中文字段
							
							//遍历实体类的字段，与元数据的对应上
							Field field = clazz.getDeclaredField(entry.getValue());
							String mthName = "set" + entry.getValue().substring(0, 1).toUpperCase() + entry.getValue().substring(1);//拼接set方法
							try {
								System.out.println("mth:" + field.getType().getName());
								if (field.getType().getName().equals("java.lang.String")) {
									Method mth = clazz.getDeclaredMethod(mthName, String.class);
									mth.invoke(obj, data);
								} else if (field.getType().getName().equals("java.lang.Integer")) {
									Method mth = clazz.getDeclaredMethod(mthName, Integer.class);
									mth.invoke(obj, new BigDecimal(data).intValueExact());
								}
							} catch (Exception e) {
								e.printStackTrace();
								throw e;
							}
							break;
						}
					
					}
				}
				collection.add(obj);
			}
			return collection;
	}
}

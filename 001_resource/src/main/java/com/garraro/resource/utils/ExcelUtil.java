package com.garraro.resource.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

public class ExcelUtil {

    /** file names of Excel 97-2003 (.xls) files */
    public static final String EXCEL_2003_POSTFIX = "^.+\\.(?i)(xls)$";

    /** file names of Excel 2007 (.xlsx) files */
    public static final String EXCEL_2007_POSTFIX = "^.+\\.(?i)(xlsx)$";

    /**
     * Opens the uploaded workbook, as .xls when the name says so, else as .xlsx. A file that
     * cannot be read throws UncheckedIOException.
     */
    public static Workbook getWorkbook(MultipartFile file, String fileName) {
        try (InputStream in = file.getInputStream()) {
            return fileName.matches(EXCEL_2003_POSTFIX) ? new HSSFWorkbook(in) : new XSSFWorkbook(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The first sheet's rows, header row included, each as column index to the cell's text as
     * shown in Excel ("" for an empty cell), at least as wide as the header row. Rows without
     * cells are left out.
     */
    public static List<Map<Integer, Object>> fileToList(MultipartFile file) throws IOException {
        List<Map<Integer, Object>> result = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        try (Workbook wb = getWorkbook(file, file.getOriginalFilename())) {
            Sheet sheet = wb.getSheetAt(0);
            int width = -1;
            for (Row row : sheet) {
                if (width < 0) {
                    width = row.getLastCellNum();
                }
                Map<Integer, Object> cells = new LinkedHashMap<>();
                for (int c = 0; row.getLastCellNum() > 0 && c < Math.max(width, row.getLastCellNum()); c++) {
                    cells.put(c, formatter.formatCellValue(row.getCell(c)));
                }
                if (!cells.isEmpty()) {
                    result.add(cells);
                }
            }
        }
        return result;
    }
}

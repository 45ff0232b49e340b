/*
 * Turns a stock map keyed by full id combinations into one that also holds every partial
 * combination. For each raw key "a;b;c", every non-empty proper subset that keeps the original
 * order gets the raw stock added to it. The full key then maps back to the raw object. Example:
 * {"1;2": 5, "1;3": 4} becomes "1"=9, "2"=5, "3"=4, "1;2"=5, "1;3"=4. SkuSelectionHandler can then
 * look up the stock of any partial selection directly.
 */
package com.daltavio.base.utils.sku;

import android.text.TextUtils;

import com.daltavio.base.utils.v3.pricing.PriceStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SkuStockCalculator {

    public static Map<String, PriceStock> expandStockMap(Map<String, PriceStock> rawStockMap) {
        HashMap<String, PriceStock> allPriceStockMap = new HashMap<>();
        Iterator<String> it = rawStockMap.keySet().iterator();
        String key = null;
        //最小维度的库存
        PriceStock value = null;
        while (it.hasNext()) {
            key = it.next();
            value = rawStockMap.get(key);
            //拼接中的每一个规格码
            String[] keys = key.split(";");
            // Yields every subset smaller than the full key, so a key with one id contributes
            // nothing here.
            ArrayList<ArrayList<String>> pathList = splitCombinations(keys);
            for (int i = 0; i < pathList.size(); i++) {
                mergeStock(allPriceStockMap, pathList.get(i), value);
            }
            // 最后需要把原流程放到最初始的的路径中
            String rawKey = TextUtils.join(";", keys);
            // Put after the merge loop so the raw key maps to the raw object, replacing any entry
            // built up under that same key.
            allPriceStockMap.put(rawKey, value);
        }
        return allPriceStockMap;
    }

    /**
     * 拆分库存组合，以最小维度的库存贡献到每一个需要的库存上，同维度相加
     *
     * @param keys 库存组合
     * @return 库存组合
     */
    private static ArrayList<ArrayList<String>> splitCombinations(String[] keys) {
        if (keys == null || keys.length <= 0) {
            return new ArrayList<>();
        }
        int length = keys.length;
        ArrayList<ArrayList<String>> resultList = new ArrayList<>();
        // 排列组合, chose th value
        for (int chose = 1; chose < length; chose++) {
            // Each mask has exactly chose ones; positions with a 1 choose the ids, so every subset
            // keeps the key's id order.
            ArrayList<Integer[]> choseMasks = buildCombinationMasks(length, chose);
            for (int i = 0; i < choseMasks.size(); i++) {
                Integer[] actual = choseMasks.get(i);
                ArrayList<String> valueIndexes = new ArrayList<>();
                for (int k = 0; k < actual.length; k++) {
                    if (actual[k] == 1) {
                        valueIndexes.add(keys[k]);
                    }
                }
                resultList.add(valueIndexes);
            }
        }
        return resultList;
    }

    /**
     * 构建组合的掩码
     *
     * @param length 总位数
     * @param chose  取出的位数
     * @return 结果
     */
    private static ArrayList<Integer[]> buildCombinationMasks(int length, int chose) {
        // Callers must keep chose below length. When they are equal the start array is all ones,
        // no "10" pair exists, and the loop below never exits.
        if (chose <= 0) {
            return new ArrayList<>();
        }
        ArrayList<Integer[]> masks = new ArrayList<>();
        Integer[] array = new Integer[length];
        for (int i = 0; i < length; i++) {
            // Starts with the ones packed to the left, e.g. length 3 and chose 2 gives [1,1,0].
            array[i] = i < chose ? 1 : 0;
        }
        masks.add(array.clone());
        //循环开始
        boolean isFinish = true;
        while (isFinish) {
            int necessaryLeftMoveValue = 0;
            // Finds the first "10" pair, packs the ones counted before it to the far left, and
            // turns that pair into "01". Trace for length 3, chose 2: [1,1,0] gives [1,0,1], then
            // [0,1,1]. All ones then sit at the right end, so the loop stops after three masks.
            for (int index = 0; index < length - 1; index++) {
                if (array[index] == 1 && array[index + 1] == 0) {//当前值为1，下一个值为0的时候，需要进行排列
                    for (int k = 0; k < index; k++) {
                        array[k] = (k < necessaryLeftMoveValue ? 1 : 0);
                    }
                    //替换这一组10为01
                    array[index] = 0;
                    array[index + 1] = 1;
                    Integer[] temp = array.clone();
                    //添加
                    masks.add(temp);
                    //检测是否结束
                    if (!TextUtils.join("", temp).substring(length - chose).contains("0")) {
                        isFinish = false;
                    }
                    break;
                }
                if (array[index] == 1) {
                    // Counts the ones passed before the pair; they are repacked to the left after
                    // the swap.
                    necessaryLeftMoveValue++;
                }
            }
        }
        //循环结束
        return masks;
    }

    /**
     * 合并库存
     *
     * @param rawMap              原始的库存
     * @param skuCombinationArray 规格的组合
     * @param stock               需要合并的库存
     */
    private static void mergeStock(HashMap<String, PriceStock> rawMap, ArrayList<String> skuCombinationArray, PriceStock stock) {
        // The key matches the format of the raw keys, so sub-keys shared by several raw keys fall
        // into one bucket.
        String mapKey = TextUtils.join(";", skuCombinationArray);
        if (rawMap.keySet().contains(mapKey)) {
            // Adds the stock of each raw key that shares this sub-key. The price is replaced by
            // the last one merged, so it depends on the map's iteration order.
            long stockNumber = rawMap.get(mapKey).getStock();
            stockNumber += stock.getStock();
            rawMap.get(mapKey).setStock(stockNumber);
            rawMap.get(mapKey).setPrice(stock.getPrice());
        } else {
            //因为需要新建一份对象，否则会互相不分开因为是同一个stock实例
            rawMap.put(mapKey, new PriceStock(stock.getPrice(), stock.getStock()));
        }
    }
}

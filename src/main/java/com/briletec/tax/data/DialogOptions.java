/*
 * Turns fixed JSON option lists, each an array of id and name pairs for a selection dialog, into
 * maps from id to display name. Each named accessor passes one of the string constants to
 * parseOptions, which deserializes it with Gson into CommonDialogInfo objects and copies their id
 * and name into a new OrderedHashMap. valuesToList then reads the names back out by position so
 * they can be shown as a plain list. No state is kept between calls.
 */
package com.briletec.tax.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletec.model.dialog.CommonDialogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class is used without an instance.
 */
public class DialogOptions {

    /*** 个人证件种类 */
    public static final String identityTypes = "[{\"id\":\"IDCARD\",\"name\":\"居民身份证\"},{\"id\":\"CHINESE_PASSPORT\",\"name\":\"中国护照\"},{\"id\":\"HK_MACAO_TRAFFIC\",\"name\":\"港澳居民来往内地通行证\"},{\"id\":\"HK_MACAO_RESIDENTS_RESIDENCE\",\"name\":\"港澳居民居住证\"},{\"id\":\"TAIWAN_TRAFFIC\",\"name\":\"台湾居民来往大陆通行证\"},{\"id\":\"TAIWAN_RESIDENTS_RESIDENCE\",\"name\":\"台湾居民居住证\"},{\"id\":\"FOREIGN_PASSPORT\",\"name\":\"外国护照\"},{\"id\":\"FOREIGN_IDCARD\",\"name\":\"外国人永久居留身份证\"},{\"id\":\"WORK_PERMIT_FOR_FOREIGNERS_A\",\"name\":\"外国人工作许可证(A类)\"},{\"id\":\"WORK_PERMIT_FOR_FOREIGNERS_B\",\"name\":\"外国人工作许可证(B类)\"},{\"id\":\"WORK_PERMIT_FOR_FOREIGNERS_C\",\"name\":\"外国人工作许可证(C类)\"},{\"id\":\"OTHER\",\"name\":\"其它个人证件\"}]";

    /*** 学历阶段 */
    public static final String educationStages = "[{\"id\":\"PER\",\"name\":\"学前教育阶段\"},{\"id\":\"COMPULSORY\",\"name\":\"义务教育\"},{\"id\":\"SENIOR\",\"name\":\"高中阶段教育\"},{\"id\":\"HIGH\",\"name\":\"高等教育\"}]";

    /*** 扣除比例 */
    public static final String deductionRatios = "[{\"id\":\"ALL\",\"name\":\"100%\"},{\"id\":\"HALF\",\"name\":\"50%\"}]";

    /*** 子女性别 */
    public static final String childSexes = "[{ id: \"SUN\", name: \"子\" },{ id: \"DAUGHTER\", name: \"女\" }]";

    /*** 被赡养人类型 */
    public static final String dependantTypes = "[{\"id\":\"DEPENDANT_PARENT\",\"name\":\"父母\"},{\"id\":\"DEPENDANT_OTHER\",\"name\":\"其他\"}]";

    /*** 房产证件 */
    public static final String propertyDocuments = "[{\"id\":\"HOUSE_OWNERSHIP\",\"name\":\"房屋所有权证\"},{\"id\":\"REAL_ESTATE_PAPERS\",\"name\":\"不动产权证\"},{\"id\":\"HOUSE_PUCHASE_SALE_CONTRACT\",\"name\":\"房屋买卖合同\"},{\"id\":\"HOUSE_PRE_SALE_CONTRACT\",\"name\":\"房屋预售合同\"}]";

    /*** 贷款类型 */
    public static final String loanTypes = "[{\"id\":\"COMBINATION\",\"name\":\"组合贷款\"},{\"id\":\"COMMERCIAL\",\"name\":\"商业贷款\"},{\"id\":\"ACCUMULATION\",\"name\":\"公积金贷款\"}]";

    /*** 主体类型 */
    public static final String subjectTypes = "[{\"id\":\"PERSONAGE\",\"name\":\"自然人\"},{\"id\":\"ORGANIZATION\",\"name\":\"组织\"}]";

    /*** 专业资格 */
    public static final String professionalQualifications = "[{\"id\":\"SKILL\",\"name\":\"技能人员职业资格\"},{\"id\":\"MAJOR\",\"name\":\"专业技术人员资格\"}]";

    /*** 学位 */
    public static final String degrees = "[{ id: \"DOCTOR\", name: \"博士研究生\" },{ id: \"MASTER\", name: \"硕士研究生\" },{ id: \"REGULAR\", name: \"大学本科\" },{ id: \"JUNIOR\", name: \"大学专科\" },{ id: \"OTHER\", name: \"其它\" }]";

    /*** 令赡养人分摊 */
    public static final String alimonyDivisions = "[{\"id\":\"AVERAGE\",\"name\":\"赡养人平均分摊\"},{\"id\":\"APPOINT\",\"name\":\"赡养人约定分摊\"},{\"id\":\"ASSIGN\",\"name\":\"被赡养人指定分摊\"}]";

    /*** 是否为独生子女  1为独生子女,0为非独生子女*/
    public static final String onlyChildFlags = "[{ id: \"1\", name: \"独生子女\" },{id: \"0\", name: \"非独生子女\" }]";

    /*** 是否  1为是,0为否*/
    public static final String yesNoFlags = "[{ id: \"1\", name: \"是\" },{id: \"0\", name: \"否\" }]";

    /*** 是否有  1为有,0为无*/
    public static final String ownershipFlags = "[{ id: \"1\", name: \"有\" },{id: \"0\", name: \"无\" }]";

    /*** 性别 */
    public static final String genders = "[{ id: \"0\", name: \"保密\" },{ id: \"1\", name: \"男\" },{id: \"2\", name: \"女\" }]";

    /**
     * Each accessor reparses its constant on every call, so each caller gets a newly built map and
     * changing it does not affect later calls.
     */
    public static OrderedHashMap<String, String> identityTypeMap() {
        return parseOptions(DialogOptions.identityTypes);
    }

    public static OrderedHashMap<String, String> educationStageMap() {
        return parseOptions(DialogOptions.educationStages);
    }

    public static OrderedHashMap<String, String> deductionRatioMap() {
        return parseOptions(DialogOptions.deductionRatios);
    }

    public static OrderedHashMap<String, String> childSexMap() {
        return parseOptions(DialogOptions.childSexes);
    }

    public static OrderedHashMap<String, String> dependantTypeMap() {
        return parseOptions(DialogOptions.dependantTypes);
    }

    public static OrderedHashMap<String, String> propertyDocumentMap() {
        return parseOptions(DialogOptions.propertyDocuments);
    }

    public static OrderedHashMap<String, String> loanTypeMap() {
        return parseOptions(DialogOptions.loanTypes);
    }

    public static OrderedHashMap<String, String> subjectTypeMap() {
        return parseOptions(DialogOptions.subjectTypes);
    }

    /**
     * The degrees constant holds five entries, so the map built here has five ids.
     */
    public static OrderedHashMap<String, String> degreeMap() {
        return parseOptions(DialogOptions.degrees);
    }

    public static OrderedHashMap<String, String> qualificationMap() {
        return parseOptions(DialogOptions.professionalQualifications);
    }

    public static OrderedHashMap<String, String> alimonyDivisionMap() {
        return parseOptions(DialogOptions.alimonyDivisions);
    }

    public static OrderedHashMap<String, String> onlyChildMap() {
        return parseOptions(DialogOptions.onlyChildFlags);
    }

    /**
     * Keys are numeric codes held as strings, so a lookup must use the text "1", not the integer
     * 1.
     */
    public static OrderedHashMap<String, String> genderMap() {
        return parseOptions(DialogOptions.genders);
    }

    public static OrderedHashMap<String, String> yesNoMap() {
        return parseOptions(DialogOptions.yesNoFlags);
    }

    public static OrderedHashMap<String, String> ownershipMap() {
        return parseOptions(DialogOptions.ownershipFlags);
    }

    /**
     * 根据json字符串转换为map
     * @param options 预定义的字符串
     * @return map
     */
    public static OrderedHashMap<String, String> parseOptions(String options) {
        // The anonymous TypeToken subclass carries the generic element type to Gson, which
        // List.class alone could not, so each array entry becomes a CommonDialogInfo rather than a
        // generic map.
        List<CommonDialogInfo> optionList = new Gson().fromJson(options, new TypeToken<List<CommonDialogInfo>>() {
        }.getType());
        OrderedHashMap<String, String> map = new OrderedHashMap<>();
        // Entries are inserted in the order they appear in the array; for genders that means ids
        // 0, 1, then 2.
        for (int i = 0; i < optionList.size(); i++) {
            CommonDialogInfo item = optionList.get(i);
            // A null element, such as a JSON null inside the array, is skipped instead of failing
            // when getId is called.
            if (item != null) {
                // The id becomes the key and the display name the value, so callers store the id
                // and show the name.
                map.put(item.getId(), item.getName());
            }
        }
        // Other accessors also return the map built here, so each call hands out a separate
        // instance.
        return map;
    }

    /**
     * map中所有的value组成集合
     * @param orderedHashMap map
     * @return list
     */
    public static List<String> valuesToList(OrderedHashMap<String, String> orderedHashMap) {
        // The list starts empty and is filled only when a map is given.
        List<String> list = new ArrayList<>();
        // A null map yields null rather than an empty list, so callers must check the result
        // before iterating.
        if (orderedHashMap == null) {
            list = null;
        } else {
            // Values are read through get with the integer position i, not with a key, so the list
            // follows the map's positional order; for the deduction ratio map that gives the ALL
            // label first, then the HALF label.
            for (int i = 0; i < orderedHashMap.size(); i++) {
                list.add(orderedHashMap.get(i));
            }
        }
        // For a non-null map the list has exactly size() entries, one per position read above.
        return list;
    }
}

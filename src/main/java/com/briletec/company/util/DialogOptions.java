/*
 * Turns fixed option lists into OrderedMap instances that pair each option's id with its display
 * name and keep the JSON array order. Each constant is a JSON array of id/name objects, and each
 * getter passes one constant to parseOptions. parseOptions builds a new Gson and a new map on
 * every call, so each caller gets its own map. getValues then reads the names back by position,
 * giving a list in the same order as the JSON.
 */
package com.briletec.company.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletec.model.dialog.CommonDialogInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DialogOptions
 * @Description: 对话框选项工具类
 */
public class DialogOptions {
    /**
     * 证件选项
     */
    public static final String ID_TYPE_JSON = "[{\"id\":\"IDCARD\",\"name\":\"居民身份证\"},{\"id\":\"CHINESE_PASSPORT\",\"name\":\"中国护照\"},{\"id\":\"HK_MACAO_TRAFFIC\",\"name\":\"港澳居民来往内地通行证\"},{\"id\":\"HK_MACAO_RESIDENTS_RESIDENCE\",\"name\":\"港澳居民居住证\"},{\"id\":\"TAIWAN_TRAFFIC\",\"name\":\"台湾居民来往大陆通行证\"},{\"id\":\"TAIWAN_RESIDENTS_RESIDENCE\",\"name\":\"台湾居民居住证\"},{\"id\":\"FOREIGN_PASSPORT\",\"name\":\"外国护照\"},{\"id\":\"FOREIGN_IDCARD\",\"name\":\"外国人永久居留身份证\"},{\"id\":\"WORK_PERMIT_FOR_FOREIGNERS_A\",\"name\":\"外国人工作许可证(A类)\"},{\"id\":\"WORK_PERMIT_FOR_FOREIGNERS_B\",\"name\":\"外国人工作许可证(B类)\"},{\"id\":\"WORK_PERMIT_FOR_FOREIGNERS_C\",\"name\":\"外国人工作许可证(C类)\"},{\"id\":\"OTHER\",\"name\":\"其它个人证件\"}]";

    /**
     * 学历阶段
     */
    public static final String EDUCATION_STAGE_JSON = "[{\"id\":\"PER\",\"name\":\"学前教育阶段\"},{\"id\":\"COMPULSORY\",\"name\":\"义务教育\"},{\"id\":\"SENIOR\",\"name\":\"高中阶段教育\"},{\"id\":\"HIGH\",\"name\":\"高等教育\"}]";

    /**
     * 扣除比例
     */
    public static final String DEDUCTION_RATIO_JSON = "[{\"id\":\"ALL\",\"name\":\"100%\"},{\"id\":\"HALF\",\"name\":\"50%\"}]";

    /**
     * 子女性别
     */
    public static final String CHILD_SEX_JSON = "[{ id: \"SUN\", name: \"子\" },{ id: \"DAUGHTER\", name: \"女\" }]";

    /**
     * 被赡养人类型
     */
    public static final String DEPENDANT_TYPE_JSON = "[{\"id\":\"DEPENDANT_PARENT\",\"name\":\"父母\"},{\"id\":\"DEPENDANT_OTHER\",\"name\":\"其他\"}]";

    /**
     * 房贷资料
     */
    public static final String HOUSE_DOCUMENT_JSON = "[{\"id\":\"HOUSE_OWNERSHIP\",\"name\":\"房屋所有权证\"},{\"id\":\"REAL_ESTATE_PAPERS\",\"name\":\"不动产权证\"},{\"id\":\"HOUSE_PUCHASE_SALE_CONTRACT\",\"name\":\"房屋买卖合同\"},{\"id\":\"HOUSE_PRE_SALE_CONTRACT\",\"name\":\"房屋预售合同\"}]";

    /**
     * 贷款类型
     */
    public static final String LOAN_TYPE_JSON = "[{\"id\":\"COMBINATION\",\"name\":\"组合贷款\"},{\"id\":\"COMMERCIAL\",\"name\":\"商业贷款\"},{\"id\":\"ACCUMULATION\",\"name\":\"公积金贷款\"}]";

    /**
     * 主体类型
     */
    public static final String PARTY_TYPE_JSON = "[{\"id\":\"PERSONAGE\",\"name\":\"自然人\"},{\"id\":\"ORGANIZATION\",\"name\":\"组织\"}]";

    /**
     * Two qualification kinds. Callers use the id strings as map keys and show the names.
     */
    public static final String QUALIFICATION_TYPE_JSON = "[{\"id\":\"SKILL\",\"name\":\"技能人员职业资格\"},{\"id\":\"MAJOR\",\"name\":\"专业技术人员资格\"}]";

    /**
     * Uses unquoted keys, like the child-sex list. Gson's fromJson reads leniently, so these parse
     * into the same id and name fields as the quoted form.
     */
    public static final String EDUCATION_DEGREE_JSON = "[{ id: \"DOCTOR\", name: \"博士研究生\" },{ id: \"MASTER\", name: \"硕士研究生\" },{ id: \"REGULAR\", name: \"大学本科\" },{ id: \"JUNIOR\", name: \"大学专科\" },{ id: \"OTHER\", name: \"其它\" }]";

    public static final String SUPPORT_SHARE_JSON = "[{\"id\":\"AVERAGE\",\"name\":\"赡养人平均分摊\"},{\"id\":\"APPOINT\",\"name\":\"赡养人约定分摊\"},{\"id\":\"ASSIGN\",\"name\":\"被赡养人指定分摊\"}]";

    /**
     * The ids are the strings "1" and "0", so lookups in the resulting map must use those strings,
     * not integers or booleans.
     */
    public static final String ONLY_CHILD_JSON = "[{ id: \"1\", name: \"独生子女\" },{id: \"0\", name: \"非独生子女\" }]";

    public static final String YES_NO_JSON = "[{ id: \"1\", name: \"是\" },{id: \"0\", name: \"否\" }]";

    public static final String HAS_NONE_JSON = "[{ id: \"1\", name: \"有\" },{id: \"0\", name: \"无\" }]";

    /**
     * Order matters here: "0" comes first, so position 0 of the map, and of getValues' list, is
     * the undisclosed option, followed by male and then female.
     */
    public static final String GENDER_JSON = "[{ id: \"0\", name: \"保密\" },{ id: \"1\", name: \"男\" },{id: \"2\", name: \"女\" }]";



    /**
     * 获取证件选项
     *
     * @return
     */
    public static OrderedMap<String, String> getIdTypeOptions() {
        return parseOptions(ID_TYPE_JSON);
    }

    /**
     * 获取学历阶段选项
     *
     * @return
     */
    public static OrderedMap<String, String> getEducationStageOptions() {
        return parseOptions(EDUCATION_STAGE_JSON);
    }

    /**
     * 获取扣除比例选项
     *
     * @return
     */
    public static OrderedMap<String, String> getDeductionRatioOptions() {
        return parseOptions(DEDUCTION_RATIO_JSON);
    }


    /**
     * 获取子女性别选项
     *
     * @return
     */
    public static OrderedMap<String, String> getChildSexOptions() {
        // The source constant has unquoted keys, but the result has the same shape as the others:
        // keys "SUN" and "DAUGHTER" in that order.
        return parseOptions(CHILD_SEX_JSON);
    }

    /**
     * 被赡养人类型
     */
    public static OrderedMap<String, String> getDependantTypeOptions() {
        return parseOptions(DEPENDANT_TYPE_JSON);
    }

    /**
     * 房贷资料
     */
    public static OrderedMap<String, String> getHouseDocumentOptions() {
        return parseOptions(HOUSE_DOCUMENT_JSON);
    }

    /**
     * 主体类型
     */
    public static OrderedMap<String, String> getPartyTypeOptions() {
        return parseOptions(PARTY_TYPE_JSON);
    }

    /**
     * 贷款类型
     */
    public static OrderedMap<String, String> getLoanTypeOptions() {
        return parseOptions(LOAN_TYPE_JSON);
    }

    /**
     * 学历选项
     *
     * @return
     */
    public static OrderedMap<String, String> getEducationDegreeOptions() {
        return parseOptions(EDUCATION_DEGREE_JSON);
    }

    /**
     * 任职资格类型
     *
     * @return
     */
    public static OrderedMap<String, String> getQualificationTypeOptions() {
        return parseOptions(QUALIFICATION_TYPE_JSON);
    }

    /**
     * 赡养人分摊选项
     *
     * @return
     */
    public static OrderedMap<String, String> getSupportShareOptions() {
        return parseOptions(SUPPORT_SHARE_JSON);
    }

    /**
     * 独生子女选项
     *
     * @return
     */
    public static OrderedMap<String, String> getOnlyChildOptions() {
        return parseOptions(ONLY_CHILD_JSON);
    }

    /**
     * 性别选项
     * @return
     */
    public static OrderedMap<String,String> getGenderOptions(){
        return parseOptions(GENDER_JSON);
    }

    /**
     * 是否选项
     * @return
     */
    public static OrderedMap<String,String> getYesNoOptions(){
        return parseOptions(YES_NO_JSON);
    }

    public static OrderedMap<String,String> getHasNoneOptions(){
        // Same id scheme as the yes/no list, "1" then "0", with different display names.
        return parseOptions(HAS_NONE_JSON);
    }

    /**
     * json must be a JSON array of id/name objects; a null result from Gson would fail at
     * list.size(). Entries are inserted in array order, so the map's positions match the array
     * indices.
     */
    public static OrderedMap<String, String> parseOptions(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full List<CommonDialogInfo> type, which
        // plain List.class would lose to erasure.
        Type type = new TypeToken<List<CommonDialogInfo>>() {
        }.getType();
        List<CommonDialogInfo> list = gson.fromJson(json, type);
        OrderedMap<String, String> options = new OrderedMap<>();
        for (int i = 0; i < list.size(); i++) {
            CommonDialogInfo info = list.get(i);
            // Null array elements are skipped, so positions in the map can be fewer than the array
            // length.
            if (info != null) {
                // If an id repeats, OrderedMap keeps the first position and the later name
                // replaces the value.
                options.put(info.getId(), info.getName());
            }
        }
        return options;
    }

    /**
     * Returns null for a null map; otherwise returns the values in insertion order. For example,
     * the yes/no options give ["是", "否"].
     */
    public static List<String> getValues(OrderedMap<String, String> map) {
        List<String> values = null;
        if (map == null) {
            return values;
        }
        values = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            // With an int argument this call binds to OrderedMap's positional get(int), not
            // HashMap.get(Object) with a boxed Integer key. The loop relies on every entry having
            // been added through put, so that size() matches the key list.
            values.add(map.get(i));
        }
        return values;
    }
}

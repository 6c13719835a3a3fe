/*
 * Models one entry of a question-bank catalog tree that Gson fills from JSON and that an
 * expandable-node adapter can show. A node with children is a chapter; a childless node is a
 * section, or a root section when its level is 1. Question, answered and correct counts live on
 * the leaves, and a chapter sums them from its children recursively, keeping each sum after the
 * first call. updateData copies progress from a freshly loaded node onto this one, and sortChild
 * orders the direct children by their sort value.
 */
package com.quavonex.edu.questionbank.network.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogNode extends BaseExpandNode {

    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ROOT_SECTION = 2;

    private String name;
    private int id;
    private int level;
    @SerializedName("parentId")
    private int parentId;

    private int goodsId;
    private int goodsType;

    // 记录ID
    private int recordId;
    // 提交状态
    private int submitStatus;

    // 题目数量
    private int questionCount;
    // 题目解析错误
    private int questionErrorCount;
    // 题目收藏
    private int questionCollectCount;
    /**
     * 已答的题目数
     */
    private int answeredCount;

    // 做对数
    @SerializedName("rightCount")
    private int correctCount;
    // 答错数
    @SerializedName("errorCount")
    private int incorrectCount;
    /**
     * The JSON key "errorCount" fills incorrectCount above, while the key "incorrectCount" fills
     * this field instead.
     */
    @SerializedName("incorrectCount")
    private int incompleteCorrectCount;

    /**
     * Starts empty rather than null, so a node with no children counts as a leaf and the loops
     * below need no null check.
     */
    private List<CatalogNode> childList = new ArrayList<>();

    private int sort;

    private boolean isSelected;

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * Gives the adapter a new list holding the same child nodes, so changes the adapter makes to
     * that list leave childList untouched.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return new ArrayList<>(childList);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getParentId() {
        return parentId;
    }

    public List<CatalogNode> getChildList() {
        return childList;
    }

    public boolean isRoot() {
        return level == 1;
    }

    /**
     * A node without children is a leaf, whether it is a section or a root section.
     */
    public boolean isLeaf() {
        return getItemType() != TYPE_CHAPTER;
    }

    private int totalCorrectCount = -1;

    /**
     * A leaf returns its own correctCount. A chapter sums getTotalCorrectCount over its children,
     * recursing down to the leaves, and stores the sum so later calls skip the walk. For example,
     * children with 3 and 5 correct give 8.
     */
    public int getTotalCorrectCount() {
        if (isLeaf()) {
            return correctCount;
        } else {
            if (totalCorrectCount != -1) {
                return totalCorrectCount;
            }
            int total = 0;
            for (CatalogNode node : childList) {
                total += node.getTotalCorrectCount();
            }
            totalCorrectCount = total;
            return totalCorrectCount;
        }
    }

    public int getCorrectCount(){
        return correctCount;
    }

    public int getIncorrectCount(){
        return incorrectCount;
    }

    private int totalCount = -1;

    /**
     * Uses the same scheme as getTotalCorrectCount, summing questionCount over the leaves beneath
     * a chapter.
     */
    public int getTotalCount() {
        if (isLeaf()) {
            return questionCount;
        } else {
            if (totalCount != -1) {
                return totalCount;
            }
            int total = 0;
            for (CatalogNode node : childList) {
                total += node.getTotalCount();
            }
            totalCount = total;
            return totalCount;
        }
    }

    private int totalAnsweredCount = -1;

    public int getTotalAnsweredCount() {
        if (isLeaf()) {
            return answeredCount;
        } else {
            if (totalAnsweredCount != -1) {
                return totalAnsweredCount;
            }
            int total = 0;
            for (CatalogNode node : childList) {
                total += node.getTotalAnsweredCount();
            }
            totalAnsweredCount = total;
            return totalAnsweredCount;
        }
    }

    /**
     * Gives the percentage of correct answers over all questions under this node. For example, 30
     * correct out of 40 gives 30 * 100f / 40 = 75.0. A node with no questions returns 0 instead of
     * dividing by zero.
     */
    public float getAccuracy() {
        if (getTotalCount() > 0) {
            return getTotalCorrectCount() * 100f / getTotalCount();
        } else {
            return 0;
        }
    }

    public int getQuestionErrorCount() {
        return questionErrorCount;
    }

    public int getQuestionCollectCount() {
        return questionCollectCount;
    }

    /**
     * The type depends on childList. Any child makes the node a chapter; otherwise level 1 gives
     * TYPE_ROOT_SECTION and any other level gives TYPE_SECTION.
     */
    public int getItemType() {
        if (getChildNode() == null || getChildNode().isEmpty()) {
            if (isRoot()) {
                return TYPE_ROOT_SECTION;
            } else {
                return TYPE_SECTION;
            }
        }
        return TYPE_CHAPTER;
    }

    public int getSort() {
        return sort;
    }

    /**
     * 对直接孩子节点排序
     */
    public void sortChild() {
        // Sorts in place by ascending sort value, and only the direct children, so deeper levels
        // need their own call.
        if (childList != null) {
            Collections.sort(childList, (node, other) -> node.getSort() - other.getSort());
        }
    }

    public int getRecordId() {
        return recordId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStatus() {
        return submitStatus;
    }

    /**
     * Copies the record id, the submit status, and the raw and cached counts from node. The name,
     * id, children and the incorrect, error and collect counts stay as they were. The cached
     * totals are copied as they are, including -1 when node had not yet computed them.
     */
    public void updateData(CatalogNode node) {
        this.recordId = node.recordId;
        this.answeredCount = node.answeredCount;
        this.totalAnsweredCount = node.totalAnsweredCount;
        this.questionCount = node.questionCount;
        this.totalCount = node.totalCount;
        this.correctCount = node.correctCount;
        this.totalCorrectCount = node.totalCorrectCount;
        this.submitStatus = node.submitStatus;
    }
}

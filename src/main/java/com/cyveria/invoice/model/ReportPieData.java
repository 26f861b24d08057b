package com.cyveria.invoice.model;

/**
 * One client (type 1) or item (type 2) of a sales breakdown: its invoice count or quantity, its
 * money, the total its share is taken of, and its slice colour. Sorted by money, largest first.
 */
public class ReportPieData implements Comparable<ReportPieData> {
    private String name;
    private double count;
    private double money;
    private double moneyTotal;
    private int type;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int compareTo(ReportPieData other) {
        return Double.compare(other.money, money);
    }
}

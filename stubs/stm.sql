-- 替身（stand-in）：ERP 的 Oracle 数据库（schema stm、mdm、apps 及 get-user-info 过程），以 H2 的 Oracle 模式运行。
-- 连接 URL 的 INIT 在每个新连接上都会执行本脚本，所以脚本可重复执行：已存在的表（连同运行中改动的数据）保持不变。
CREATE SCHEMA IF NOT EXISTS stm;
CREATE SCHEMA IF NOT EXISTS mdm;
CREATE SCHEMA IF NOT EXISTS apps;

-- 组织：org_type 1 公司，2 项目部，3 部门
CREATE TABLE IF NOT EXISTS stm.stm_organizations(organization_id INT PRIMARY KEY, organization_code VARCHAR(30), name VARCHAR(100), parent_id INT, org_type INT) AS SELECT * FROM (VALUES
 (100, '10001', '示例集团', NULL, 1),
 (101, '10101', '示例集团机关', 100, 1),
 (1011, '1010113', '信息化管理部', 101, 3),
 (10111, '101011301', '系统运维室', 1011, 3),
 (1012, '1010114', '财务部', 101, 3),
 (201, '20101', '第一工程公司', 100, 1),
 (2011, '2010101', '综合办公室', 201, 3),
 (301, '30101', '一号项目部', 201, 2),
 (3011, '3010101', '项目技术部', 301, 3),
 (302, '30102', '二号项目部', 201, 2),
 (303, '30103', '三号项目部', 201, 2));
CREATE OR REPLACE VIEW stm_organizations_v AS SELECT organization_id, organization_code, name, parent_id, org_type FROM stm.stm_organizations;
CREATE OR REPLACE VIEW stm.stm_operating_units_v AS SELECT organization_id, organization_code short_code, name FROM stm.stm_organizations WHERE org_type = 1;

-- 人员（get-user-info 过程由 user_code 查部门、组织、用户ID）
CREATE TABLE IF NOT EXISTS stm.stm_users(user_id INT PRIMARY KEY, user_code VARCHAR(30), full_name VARCHAR(50), org_id INT, department_id INT) AS SELECT * FROM (VALUES
 (1001, 'zhangsan', '张三', 101, 1011),
 (1002, 'lisi', '李四', 301, 3011),
 (1003, 'wangwu', '王五', 101, 10111),
 (1004, 'zhaoliu', '赵六', 101, 1012),
 (1005, 'sunqi', '孙七', 201, 2011));

-- 用户可访问的组织（access_mode 'M'）
CREATE TABLE IF NOT EXISTS stm.stm_user_org_access_tmp(user_id INT, organization_id INT, access_mode VARCHAR(1)) AS SELECT * FROM (VALUES
 (1001, 100, 'M'), (1001, 101, 'M'), (1001, 201, 'M'), (1002, 301, 'M'));

-- 库存组织及其组织信息
CREATE TABLE IF NOT EXISTS apps.org_organization_definitions(organization_id INT, organization_name VARCHAR(100), operating_unit INT) AS SELECT * FROM (VALUES
 (501, '集团总部库存组织', 100), (502, '机关库存组织', 101), (503, '第一工程公司材料库', 201), (504, '第一工程公司设备库', 201), (505, '第一工程公司停用库', 201));
CREATE TABLE IF NOT EXISTS hr_organization_information_v(organization_id INT, org_information1 VARCHAR(30), org_information2 VARCHAR(1)) AS SELECT * FROM (VALUES
 (501, 'PA_EXPENDITURE_ORG', 'Y'), (502, 'PA_EXPENDITURE_ORG', 'Y'), (503, 'PA_EXPENDITURE_ORG', 'Y'), (504, 'PA_EXPENDITURE_ORG', 'Y'), (505, 'PA_EXPENDITURE_ORG', 'N'));

-- 值集（含省、市：市的 tag 为所属省份代码）
CREATE TABLE IF NOT EXISTS stm.stm_lookup_values(lookup_type VARCHAR(50), lookup_code VARCHAR(30), meaning VARCHAR(100), tag VARCHAR(30)) AS SELECT * FROM (VALUES
 ('STM_CURRENCY', 'CNY', '人民币', NULL), ('STM_CURRENCY', 'EUR', '欧元', NULL), ('STM_CURRENCY', 'GBP', '英镑', NULL),
 ('STM_CURRENCY', 'HKD', '港币', NULL), ('STM_CURRENCY', 'JPY', '日元', NULL), ('STM_CURRENCY', 'USD', '美元', NULL),
 ('CCEED_JYQY_PROVINCE', '440000', '广东省', NULL), ('CCEED_JYQY_PROVINCE', '320000', '江苏省', NULL),
 ('CCEED_JYQY_CITY', '440100', '广州市', '440000'), ('CCEED_JYQY_CITY', '440300', '深圳市', '440000'),
 ('CCEED_JYQY_CITY', '320100', '南京市', '320000'), ('CCEED_JYQY_CITY', '320500', '苏州市', '320000'));

-- 附件（逻辑删除：deleted_flag 置 'Y'，视图不再显示）
CREATE TABLE IF NOT EXISTS stm.stm_comm_attachments(attachment_id INT PRIMARY KEY, source_table VARCHAR(50), source_id INT, attachment_name VARCHAR(200), url VARCHAR(500), content_type VARCHAR(100), deleted_flag VARCHAR(1)) AS SELECT * FROM (VALUES
 (1, 'STM_BUDGET', 1, '预算说明.docx', 'http://localhost:8091/files/1', 'application/octet-stream', 'N'),
 (2, 'STM_BUDGET', 1, '预算明细.xls', 'http://localhost:8091/files/2', 'application/octet-stream', 'N'),
 (3, 'STM_BUDGET', 1, '审批单.pdf', 'http://localhost:8091/files/3', 'application/octet-stream', 'N'),
 (4, 'STM_BUDGET', 2, '合同.pdf', 'http://localhost:8091/files/4', 'application/octet-stream', 'N'));
CREATE OR REPLACE VIEW stm.stm_comm_attachments_v AS SELECT * FROM stm.stm_comm_attachments WHERE deleted_flag = 'N';

-- 审批历史（视图的替身）
CREATE TABLE IF NOT EXISTS stm.stm_bpm_history_v(history_id INT, source_type VARCHAR(50), source_id VARCHAR(30), instance_id VARCHAR(30), history_node VARCHAR(50), history_operation VARCHAR(30), history_comment VARCHAR(200), history_approver VARCHAR(50), approve_date TIMESTAMP) AS SELECT * FROM (VALUES
 (1, 'STM_BUDGET', '1', 'INS-1001', '提交', '提交', '请审批', '张三', TIMESTAMP '2026-12-01 09:00:00'),
 (2, 'STM_BUDGET', '1', 'INS-1001', '部门审批', '同意', '同意', '王五', TIMESTAMP '2026-12-01 10:30:00'),
 (3, 'STM_BUDGET', '1', 'INS-1001', '财务审批', '同意', '金额无误', '赵六', TIMESTAMP '2026-12-02 14:00:00'),
 (4, 'STM_BUDGET', '2', 'INS-1002', '提交', '提交', '请审批', '李四', TIMESTAMP '2026-12-03 09:00:00'));

-- 数据接入 token
CREATE TABLE IF NOT EXISTS mdm.MDM_TOKENS_T(token_id NUMBER PRIMARY KEY, user_token VARCHAR(4000), user_code VARCHAR(50), creation_date DATE, is_expired VARCHAR(1));
CREATE SEQUENCE IF NOT EXISTS mdm.MDM_TOKENS_S;

-- get-user-info 过程：IN user_code，OUT 部门ID、组织ID、用户ID（OUT 参数进来时为空；H2 以返回结果集的第 N 列给出第 N 个参数的 OUT 值；查不到时为空，Oracle 模式下空串即 NULL）
CREATE ALIAS IF NOT EXISTS stm.get_user_info AS $$
java.sql.ResultSet getUserInfo(java.sql.Connection conn, String userCode, String departmentId, String orgId, String userId) throws java.sql.SQLException {
    java.sql.PreparedStatement statement = conn.prepareStatement("select cast(? as varchar(30)) username, max(department_id) x_department_id,"
            + " max(org_id) x_org_id, max(user_id) x_user_id from stm.stm_users where user_code = ?");
    statement.setString(1, userCode);
    statement.setString(2, userCode);
    return statement.executeQuery();
}
$$;
